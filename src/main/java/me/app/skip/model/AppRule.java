package me.app.skip.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppRule implements Serializable {
    public String packageName;
    public String appName;
    public String ver;
    public String homeAct;
    public String content;
    public transient Drawable icon;
    public boolean isUninstall;
    public int ruleType;
    public boolean isEnable = true;

    public String getPackageName() {
        return packageName;
    }
}
