package com.lorrivex.sunflower.assistant.model;

import android.graphics.drawable.Drawable;

public class AdSkipSettings {
    public String packageName;
    public String appName;
    public boolean isEnable;
    public boolean isSys;
    public boolean isUninstall;
    public transient Drawable icon;
}
