package com.lorrivex.sunflower.assistant.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorrivex.sunflower.assistant.model.AdSkipSettings;

/** App names and icons for list models. */
public class AppInfoUtils {

    /** Fills the model's app name from the installed app when it is empty. */
    public static void fillAppNameInModel(PackageManager packageManager, AdSkipSettings app) {
        if (TextUtils.isEmpty(app.appName)) {
            app.appName = AppPackageUtils.getAppLabelByPackage(app.packageName);
        }
    }

    /** This app's version name. */
    public static String getVersionName(Context context) {
        return AppPackageUtils.getVersionName(context, context.getPackageName());
    }
}
