package com.ixbevan.star.wars.model;

public class AppItem {
    public String appName;
}
