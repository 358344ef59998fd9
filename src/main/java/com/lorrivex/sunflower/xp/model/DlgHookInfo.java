package com.lorrivex.sunflower.xp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A dialog to handle: class n, view id and text t. at is the action: 0 keep it from showing, 1
 * dismiss it, 2 click the view clkId or clkTxt after the delay d.
 */
public class DlgHookInfo extends BaseInfo {
    public String n;
    public String id;
    public String t;
    public String clkId;
    public String clkTxt;
    public long d;
    public int at;

    /** The rules of a JSON list; null when the text is no such list. */
    public static List<DlgHookInfo> parseList(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<List<DlgHookInfo>>() {}.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean isAutoCancel() {
        return at == 1;
    }

    public boolean isAutoClick() {
        return at == 2;
    }

    public String getActionName() {
        return isAutoClick() ? "自动点击" : isAutoCancel() ? "自动关闭" : "禁止显示";
    }

    public String describe() {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{n, id, t}) {
            if (!TextUtils.isEmpty(s)) {
                sb.append(sb.length() > 0 ? " | " : "").append(s);
            }
        }
        return sb.toString();
    }
}
