package com.lorrivex.sunflower.assistant.model;

/** A component by class name, its type (activity, service...) and whether it is blocked. */
public class ComponentInfo2 {
    public int type;
    public String name;
    public boolean block;

    /** The type, stored as the rule's action type. */
    public int getPriority() {
        return type;
    }
}
