package com.lorrivex.sunflower.net.api;

/** An app that the server lists beside this one. */
public class AppData {
    public String appName;
    public String packageName;
}
