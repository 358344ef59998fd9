package app.rule;

import android.graphics.drawable.Drawable;

/** A package in a subscription: its rule count size and latest update time. */
public class ShareAppInfo {
    public String pkg;
    public String appName;
    public String updateTime;
    public int size;
    public Drawable icon;
}
