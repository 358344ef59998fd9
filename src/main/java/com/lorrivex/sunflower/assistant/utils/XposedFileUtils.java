package com.lorrivex.sunflower.assistant.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.common.ToastUtils;

public class XposedFileUtils {
    /** Lies in shared storage, which needs the storage permission, so that other apps can see it too. */
    private static final File ALLOW_XPOSED_FLAG = new File(Environment.getExternalStorageDirectory(), ".allow_xposed");

    /** Writes text to a file of that name in shared storage (needs the storage permission). */
    public static void writeFile(Context context, String name, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name))) {
            out.write(text.getBytes());
        }
    }

    public static boolean hasAllowXposedFlag() {
        return ALLOW_XPOSED_FLAG.exists();
    }

    public static void createAllowXposedFlag(Context context) {
        try {
            ALLOW_XPOSED_FLAG.createNewFile();
        } catch (IOException ignored) {
        }
    }

    /** Fills a file that a replace rule puts in the place of an ad file or folder. */
    public static void writeRulesFile(File file) throws IOException {
        write(file, "by ad_wars");
    }

    /** Saves exported rules to Download/ad_wars_rules.txt and tells where. */
    public static boolean saveDefaultRules(Context context, String json) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ad_wars_rules.txt");
        try {
            file.getParentFile().mkdirs();
            write(file, json);
            ToastUtils.showText(context, file.getAbsolutePath());
            return true;
        } catch (IOException e) {
            ToastUtils.showText(context, e.getMessage());
            return false;
        }
    }

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
