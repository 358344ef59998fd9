package com.lorrivex.sunflower.log;

import android.util.Log;

import app.common.FeatureFlag;

public class Logger {
    public static final boolean DEBUG = FeatureFlag.isEnabled();

    public static void d(String msg) {
        LogUtils.d("Logger", msg);
    }

    public static void e(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
