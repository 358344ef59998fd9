package com.lorrivex.sunflower.assistant.util;

import android.content.Context;

import com.lorrivex.sunflower.assistant.utils.ActivityUtils;

/** Opens a recommended app: a web app's page, else the installed app, else its download page. */
public class AppLauncher {
    public static void openApp(Context context, String packageName, String downloadUrl, boolean isWeb) {
        if (isWeb || !ActivityUtils.launchApp(context, packageName)) {
            openUrl(context, downloadUrl);
        }
    }

    public static boolean openUrl(Context context, String url) {
        return ActivityUtils.openUrl(context, url);
    }
}
