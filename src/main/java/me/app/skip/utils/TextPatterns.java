package me.app.skip.utils;

import java.util.regex.Pattern;

public class TextPatterns {
    private static final Pattern MINOR = Pattern.compile("(青少年|未成年|健康成长).*(模式|保护|守护)|(模式|保护|守护).*(青少年|未成年|健康成长)");
    private static final Pattern UPDATE = Pattern.compile("(发现|检测到|有)?新版本|版本更新|升级到|立即(升级|更新|安装)|更新内容|升级提示");

    /** A short skip label such as "跳过", "5s | 跳过" or "Skip 3". */
    public static boolean isSkipText(CharSequence text) {
        if (text == null) return false;
        String t = text.toString().trim();
        return t.length() <= 10 && (t.contains("跳过") || t.toLowerCase().contains("skip"));
    }

    public static boolean isMinorProtectionText(CharSequence text) {
        return text != null && MINOR.matcher(text).find();
    }

    public static boolean isUpdateNotice(CharSequence text) {
        return text != null && UPDATE.matcher(text).find();
    }
}
