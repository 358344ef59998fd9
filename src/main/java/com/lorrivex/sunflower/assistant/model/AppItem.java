package com.lorrivex.sunflower.assistant.model;

import com.lorrivex.sunflower.assistant.entity.AppEntry;

import java.io.Serializable;

/** An app as the app pickers hand it back: name, package and home activity; a list row wraps its entry. */
public class AppItem implements Serializable {
    public String appName;
    public String packageName;
    public String homeAct;
    public AppEntry entry;

    public AppItem() {
    }

    public AppItem(AppEntry entry) {
        this.entry = entry;
    }
}
