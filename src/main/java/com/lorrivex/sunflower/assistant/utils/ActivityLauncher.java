package com.lorrivex.sunflower.assistant.utils;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.lorrivex.sunflower.assistant.system.BVR;

/** Starts screens of this and other apps. */
public class ActivityLauncher {
    /** Starts the component; throws when it cannot be started. */
    public static void startComponentDirectly(Context context, String packageName, String className) {
        Intent intent = new Intent().setComponent(new ComponentName(packageName, className));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void start(Context context, Class<?> cls) {
        IntentHelper.startActivity(context, cls);
    }

    public static void launch(Context context, Class<?> cls, Bundle extras) {
        IntentHelper.startActivityWithExtras(context, cls, extras);
    }

    /** Starts the intent; false when nothing can take it. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the page in the browser; the title is what the page is about. */
    public static void openUrl(Context context, String url, String title) {
        startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void openAccessibilitySettings(Context context) {
        startActivitySafely(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /** The system page of this app's details. */
    public static void openAppSettings(Context context) {
        startActivitySafely(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    /** Asks the user to make the app a device admin (receiver BVR). */
    public static void requestDeviceAdmin(Context context) {
        startActivitySafely(context, new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(context, BVR.class)));
    }

    public static void removeDeviceAdmin(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (dpm != null) {
            dpm.removeActiveAdmin(new ComponentName(context, BVR.class));
        }
    }

    public static void startForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtras(extras), requestCode);
    }

    private static final String[] XPOSED_MANAGERS = {"org.lsposed.manager", "de.robv.android.xposed.installer"};

    /** Whether an Xposed manager app is installed. */
    public static boolean isModuleManagerAvailable(Context context) {
        for (String pkg : XPOSED_MANAGERS) {
            if (context.getPackageManager().getLaunchIntentForPackage(pkg) != null) return true;
        }
        return false;
    }

    public static void openXposedManager(Context context) {
        for (String pkg : XPOSED_MANAGERS) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent != null && startActivitySafely(context, intent)) return;
        }
    }
}
