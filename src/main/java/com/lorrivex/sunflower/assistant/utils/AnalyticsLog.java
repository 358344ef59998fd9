package com.lorrivex.sunflower.assistant.utils;

import android.util.Log;

public class AnalyticsLog {

    public static void logThrowable(Throwable t, String tag) {
        Log.w(tag, t);
    }
}
