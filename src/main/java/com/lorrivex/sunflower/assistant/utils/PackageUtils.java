package com.lorrivex.sunflower.assistant.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorrivex.sunflower.assistant.entity.AppEntry;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    /** The installed apps but this one: the user apps, and the system apps too when asked. */
    public static List<AppEntry> getInstalledApps(Context context, boolean withSystemApps) {
        PackageManager pm = context.getPackageManager();
        List<AppEntry> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((!withSystemApps && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            AppEntry app = new AppEntry();
            app.packageName = info.packageName;
            app.appName = String.valueOf(info.loadLabel(pm));
            apps.add(app);
        }
        return apps;
    }

    /** The activity the launcher starts. */
    public static String getSplashActivity(PackageManager pm, String packageName) {
        return AppPackageUtils.getMainActivityClassName(pm, packageName);
    }

    public static String getHomeActivity(PackageManager pm, String packageName) {
        return AppPackageUtils.getMainActivityClassName(pm, packageName);
    }
}
