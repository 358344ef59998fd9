package com.ixbevan.star.wars.model;

public class AppInfo {
    public String packageName;
    public int appType;
    public boolean isEnable;
}
