package com.lorrivex.sunflower.assistant.model;

public class PackageCount {
    public String packageName;
    public String appName;
    public int count;
}
