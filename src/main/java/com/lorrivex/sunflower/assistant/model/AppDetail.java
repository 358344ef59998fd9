package com.lorrivex.sunflower.assistant.model;

public class AppDetail {
    public String appName;
    public String packageName;
    public String iconUrl;
    public String description;
    public boolean isWeb;
}
