package com.lorrivex.sunflower.assistant.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Starts the app's screens with extras, and screens of other apps. */
public class IntentHelper {
    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle extras) {
        context.startActivity(new Intent(context, cls).putExtras(extras));
    }

    public static void startActivityNewTaskWithExtras(Context context, Class<?> cls, Bundle extras) {
        context.startActivity(new Intent(context, cls).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void startActivityForResultWithExtras(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtras(extras), requestCode);
    }

    /** Starts another app's screen; false when it cannot be started. */
    public static boolean startComponent(Context context, String packageName, String className) {
        try {
            context.startActivity(new Intent().setComponent(new ComponentName(packageName, className))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the intent; false when nothing handles it. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
