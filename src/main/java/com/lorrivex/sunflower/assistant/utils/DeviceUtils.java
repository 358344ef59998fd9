/*
 * Gathers device facts for the app: version names from the package manager, a persisted device
 * identifier, emulator and root heuristics, an API-level check, a system-property check and a
 * brand/model string. getDeviceId and saveDeviceId read and write the identifier under one shared
 * preference key. Root detection combines the emulator check with a shell probe and file checks.
 */
package com.lorrivex.sunflower.assistant.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.File;

import app.account.AccountStore;
import app.common.PrefsHelper;

public class DeviceUtils {


    /**
     * Starts a su process, sends exit, and treats exit code 0 as success. Any exception, such as
     * su not being runnable, yields false. Synchronized, so concurrent probes run one at a time.
     */
    private static synchronized boolean canExecuteSu() {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();
            int exitValue = process.waitFor();
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static String getVersionName(Context context) {
        return getVersionNameForPackage(context, null);
    }


    /**
     * Returns an empty string when context is null or the lookup throws. A null ai means the
     * calling app's own package.
     */
    public static String getVersionNameForPackage(Context context, ApplicationInfo ai) {
        String ret = "";
        if (context != null) {
            String packageName;
            if (ai != null) {
                packageName = ai.packageName;
            } else {
                packageName = context.getPackageName();
            }

            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                ret = info.versionName;
            } catch (Exception ignored) {
            }
        }
        return ret;
    }

    /**
     * Falls back from the stored value to the account id, then to "unknown" followed by the
     * current millisecond count. The chosen value is written back only when the stored one was
     * empty, so later calls return it unchanged.
     */
    public static String getDeviceId(Context context) {
        String deviceId = PrefsHelper.getString(context, "sp_devices_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = AccountStore.getAccountId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "unknown" + System.currentTimeMillis();
            }
            PrefsHelper.putString(context, "sp_devices_id", deviceId);
        }
        return deviceId;
    }



    /**
     * True when the product is one of the two SDK names or the android_id setting is missing.
     */
    public static boolean isEmulator(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        String product = Build.PRODUCT;
        return "sdk".equals(product) || "google_sdk".equals(product) || android_id == null;
    }



    /**
     * Test-keys build tags and the su binary path count only off an emulator. The su probe and the
     * other system file are checked on every device.
     */
    public static boolean isRooted(Context context) {
        boolean emulator = isEmulator(context);
        String buildTags = android.os.Build.TAGS;
        if (!emulator && buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        if (canExecuteSu()) {
            return true;
        }
        if ((new File("/system/app/Superuser.apk")).exists()) {
            return true;
        }
        File file = new File("/system/xbin/su");
        if (!emulator && file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Empty or null ids are ignored, so this method never clears a stored id.
     */
    public static void saveDeviceId(Context context, String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            PrefsHelper.putString(context, "sp_devices_id", deviceId);
        }
    }



    /** Accessibility gestures (taps at a point) need Android 7. */
    public static boolean supportsGestures() {
        return Build.VERSION.SDK_INT >= 24;
    }

    /** Brand, model and Android version, as the servers are told. */
    public static String getDeviceInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** MIUI 10, as the system property ro.miui.ui.version.name tells. */
    public static boolean isMiuiV10() {
        try {
            // SystemProperties is reached by reflection and its get is static, hence the null
            // receiver. Any reflection failure returns false.
            return "V10".equals(Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name"));
        } catch (Exception e) {
            return false;
        }
    }
}
