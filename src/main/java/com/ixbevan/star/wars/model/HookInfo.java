package com.ixbevan.star.wars.model;

import android.text.TextUtils;
import android.view.View;

import java.io.Serializable;

/** A custom hook: class cn, method mn, hook type ht and the values the hook uses. */
public class HookInfo implements Serializable {
    public String pkg;
    public String id;
    public String cn;
    public String mn;
    public String fields;
    public String rt;
    public String rtt;
    public String v;
    public String t;
    public long d;
    public int c;
    public int x;
    public int y;
    public int ht;

    public String getPackageNameText() {
        return pkg;
    }

    public String getViewIdText() {
        return id;
    }

    public String getRemark() {
        return TextUtils.isEmpty(mn) ? cn : cn + "." + mn;
    }

    public void onPackageNameTextChanged(View view, CharSequence s) {
        pkg = s.toString();
    }

    public void onCnTextChanged(View view, CharSequence s) {
        cn = s.toString();
    }

    public void onMnTextChanged(View view, CharSequence s) {
        mn = s.toString();
    }
}
