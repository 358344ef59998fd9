package com.ixbevan.star.wars.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/** Extra point data of a rule, kept as JSON in AdRuleInfo.adKey. wv is the web view target. */
public class AdditionPoint implements Serializable {
    public AdditionValue wv;

    public static AdditionPoint parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AdditionPoint.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean hasWebView(AdditionPoint point) {
        return point != null && point.wv != null && !TextUtils.isEmpty(point.wv.v);
    }

    public static class AdditionValue implements Serializable {
        public String v;
        public int dp;
        public int w;

        public boolean isEnabled() {
            return w == 1;
        }
    }
}
