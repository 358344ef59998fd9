package com.lorrivex.sunflower.assistant.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class XposedFileUtils {
    /** Lies in shared storage, which needs the storage permission, so that other apps can see it too. */
    private static final File ALLOW_XPOSED_FLAG = new File(Environment.getExternalStorageDirectory(), ".allow_xposed");

    public static void createAllowXposedFlag(Context context) {
        try {
            ALLOW_XPOSED_FLAG.createNewFile();
        } catch (IOException ignored) {
        }
    }
}
