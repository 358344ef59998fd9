package com.lorrivex.sunflower.assistant.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Reads rules shared to the app: the share's text, or the shared file (a JSON array for lists). */
public class ShareIntentParser {

    public static ArrayList<AdRule> parseBaJieRules(Context context, Intent intent) {
        return parse(readText(context, intent), new TypeToken<ArrayList<AdRule>>() {}.getType());
    }

    public static ArrayList<RuleShareInfo> parseWuKongRules(Context context, Intent intent) {
        return parse(readText(context, intent), new TypeToken<ArrayList<RuleShareInfo>>() {}.getType());
    }

    /** The shared text as BaJie rules of one app, or null. */
    public static AdRule parseAppInfo(Intent intent) {
        AdRule info = parse(intent.getStringExtra(Intent.EXTRA_TEXT), AdRule.class);
        return info != null && info.isValid() && info.isBaJieRule() ? info : null;
    }

    public static RuleShareInfo parseShareInfo(Intent intent) {
        RuleShareInfo info = parse(intent.getStringExtra(Intent.EXTRA_TEXT), RuleShareInfo.class);
        return info != null && info.isValid() ? info : null;
    }

    static String readText(Context context, Intent intent) {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        Uri uri = intent.getData() != null ? intent.getData() : intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (text != null || uri == null) {
            return text;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static <T> T parse(String text, Type type) {
        try {
            return text == null ? null : new Gson().fromJson(text.trim(), type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
