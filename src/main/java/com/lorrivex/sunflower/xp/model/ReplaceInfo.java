package com.lorrivex.sunflower.xp.model;

import android.os.Environment;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One path of a replace rule and how it is replaced (at: 1 a folder becomes a locked file, 2 a file becomes a
 * locked folder, 3 the folder is locked). The rule text holds one path a line, each optionally followed by
 * ";at".
 */
public class ReplaceInfo implements Serializable {
    public String path;
    public int at;

    public static boolean isMultiple(String content) {
        return content != null && content.trim().contains("\n");
    }

    public static ReplaceInfo parse(String line) {
        if (TextUtils.isEmpty(line) || TextUtils.isEmpty(line.trim())) return null;
        ReplaceInfo info = new ReplaceInfo();
        String[] parts = line.trim().split(";");
        info.path = parts[0].trim();
        if (parts.length > 1) {
            try {
                info.at = Integer.parseInt(parts[1].trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return info;
    }

    public static List<ReplaceInfo> parseList(String content) {
        List<ReplaceInfo> list = new ArrayList<>();
        for (String line : content.split("\n")) {
            ReplaceInfo info = parse(line);
            if (info != null) list.add(info);
        }
        return list;
    }

    /** The storage root or a folder above it. */
    public static boolean isRootDir(String path) {
        if (TextUtils.isEmpty(path)) return true;
        String p = path.trim().replaceAll("/+$", "");
        return (Environment.getExternalStorageDirectory().getAbsolutePath() + "/").startsWith(p + "/");
    }

    public static boolean isInExternalStorage(String path) {
        return path != null && path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(path) && path.startsWith("/") && !path.contains("..") && at >= 0 && at <= 3;
    }
}
