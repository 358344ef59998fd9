package com.lorrivex.sunflower.assistant.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityUtils {
    /** Starts the app's launcher activity; false when it has none. */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return false;
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** Opens the page in a browser; false when none can. */
    public static boolean openUrl(Context context, String url) {
        return IntentHelper.openInBrowser(context, url);
    }
}
