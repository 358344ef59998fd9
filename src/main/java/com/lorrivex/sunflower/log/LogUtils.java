package com.lorrivex.sunflower.log;

import android.util.Log;

import app.common.FeatureFlag;

public class LogUtils {
    public static void log(String tag, String msg) {
        if (FeatureFlag.isEnabled()) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void i(String tag, String msg) {
        log(tag, msg);
    }
}
