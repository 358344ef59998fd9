package com.lorrivex.sunflower.assistant.model;

import java.util.List;

/** The components of one app that the module and the app pass to each other (InnerProvider). */
public class ComponentGroup {
    public String pkg;
    public List<ComponentInfo2> components;
}
