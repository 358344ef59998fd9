package com.lorrivex.sunflower.assistant.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/** Shared rules of one app: package p, app name n. */
public class RuleShareInfo implements Serializable {
    public String p;
    public String n;
    public boolean isEnable;
    public transient Drawable icon;
}
