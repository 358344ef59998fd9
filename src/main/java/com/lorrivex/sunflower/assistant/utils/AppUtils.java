package com.lorrivex.sunflower.assistant.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import app.rule.ShareAppInfo;
import clip.ClipboardUtils;
import clip.StorageUtils;

/** Small app helpers over AppPackageUtils. */
public class AppUtils {

    /** The installed app's label, or "" when it is not installed. */
    public static String getAppName(String packageName) {
        return AppPackageUtils.getAppLabelByPackage(packageName);
    }

    /** Fills the app name from the installed app when the name is empty. */
    public static void fillAppNameByPkg(PackageManager packageManager, ShareAppInfo info) {
        if (TextUtils.isEmpty(info.appName)) {
            info.appName = getAppName(info.pkg);
        }
    }

    public static Drawable getIcon(String packageName) {
        return AppPackageUtils.getAppIconByPackage(packageName);
    }

    public static String getVersionName(Context context, String packageName) {
        return AppPackageUtils.getVersionName(context, packageName);
    }

    /** "" when the package is not installed. */
    public static String getVersionName(PackageManager pm, String packageName) {
        try {
            return pm.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isExternalStorageWritable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** "" when the file or folder is gone, else why not. */
    public static String deleteFileOrDir(File file) {
        return StorageUtils.deleteAndReport(file);
    }

    public static String getClipboardText(Context context) {
        return ClipboardUtils.getClipboardText(context);
    }

    public static void clearClipboard(Context context) {
        ClipboardUtils.copyText(context, "");
    }

    /** Spy mode (picking views to hide in another app) left on from before ends when the main screen starts. */
    public static void checkSpyViewFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences("x_sp_ad_wars", Context.MODE_MULTI_PROCESS);
        if (sp.getBoolean("sp_is_spy_view_key", false)) {
            sp.edit().putBoolean("sp_is_spy_view_key", false).apply();
        }
    }

    public static boolean createFileIfAbsent(File file) {
        try {
            return file.isFile() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static String getSupportEmail(Context context) {
        return context.getString(com.ixbevan.star.wars.R.string.support_email);
    }
}
