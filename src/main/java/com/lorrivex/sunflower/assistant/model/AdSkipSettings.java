package com.lorrivex.sunflower.assistant.model;

import android.graphics.drawable.Drawable;

public class AdSkipSettings implements java.io.Serializable {
    public String packageName;
    public String appName;
    public String homeAct;
    public boolean isEnable;
    public boolean isSys;
    public boolean isUninstall;
    public transient Drawable icon;
}
