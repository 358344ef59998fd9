package com.lorrivex.sunflower.assistant.model;

public class ComponentInfo {
    public int id;
    public String name;
    public String fullName;
    public String updateTime;

    /** The component type, kept in id. */
    public int getComponentType() {
        return id;
    }
}
