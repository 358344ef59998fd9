package com.lorrivex.sunflower.assistant.model;

public class ComponentInfo {
    public int id;
    public String name;
    public String fullName;
    public String updateTime;
}
