package com.lorrivex.sunflower.assistant.model;

/** A recommended app as the server lists it; isWeb apps open as a web page. */
public class RecommendItem {
    public String appName;
    public String packageName;
    public String downloadUrl;
    public boolean isWeb;
}
