package com.lorrivex.sunflower.assistant.utils;

import android.os.Build;

public class SdkVersion {
    public static boolean isAndroid10OrBelow() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q;
    }
}
