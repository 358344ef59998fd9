package com.lorrivex.sunflower.assistant.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** Starts screens of this and other apps. */
public class ActivityLauncher {
    /** Starts the component; throws when it cannot be started. */
    public static void startComponentDirectly(Context context, String packageName, String className) {
        Intent intent = new Intent().setComponent(new ComponentName(packageName, className));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
