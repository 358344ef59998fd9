/*
 * Serializable rule record with string fields and an integer type at, whose predicates classify
 * the rule by its at value or by the suffix of ad. canApply accepts types below 100 plus those
 * isSpecialType lists.
 */
package com.lorrivex.sunflower.xp.model;

import android.text.TextUtils;

import java.io.Serializable;

public class AdInfo implements Serializable {

    protected static final String TAG = "AdNone RuleInfo --> ";

    public String to;
    public String f;
    public String ak;
    public String ad, m;
    public int at = 0;
    public long d = 0;

    public AdInfo() {
    }

    /**
     * This constructor leaves to, f and m null.
     */
    public AdInfo(String adName, String argument, int type, long delay) {
        this.ad = adName;
        this.ak = argument;
        this.at = type;
        this.d = delay;
    }

    @Override
    public String toString() {
        return "RuleInfo{" +
                "ad='" + ad + '\'' +
                ", to=" + to +
                ", f='" + f + '\'' +
                ", ak='" + ak + '\'' +
                ", at=" + at +
                ", d=" + d +
                '}';
    }

    public boolean isRedirect() {
        // Type 7 also satisfies isType4Or7.
        return 3 == at || 7 == at;
    }

    public boolean isType1() {
        return 1 == at;
    }

    public boolean isType2() {
        return 2 == at;
    }

    public boolean isType6() {
        return 6 == at;
    }

    public boolean isSpecialType() {
        // Covers 9 and the range 500 through 503 inclusive.
        return 9 == at || (at >= 500 && at <= 503);
    }

    public boolean isReplace() {
        // A null or empty ad gives false here and in both Url checks.
        return !TextUtils.isEmpty(ad) && ad.endsWith(".Replace");
    }

    public boolean isUrl() {
        return !TextUtils.isEmpty(ad) && ad.endsWith(".Url");
    }

    public boolean is100() {
        return at == 100;
    }

    public boolean isType5() {
        return 5 == at;
    }

    public boolean isType4Or7() {
        return 4 == at || 7 == at;
    }

    public boolean isRedirectOrSpecial() {
        return isType4Or7() || isSpecialType();
    }

    public boolean isUrlRule() {
        return !TextUtils.isEmpty(ad) && ad.endsWith(".Url");
    }

    public boolean canApply() {
        // For example, at 2 or 501 passes, while 100 or 600 fails; negative values also pass.
        return at < 100 || isSpecialType();
    }

    public boolean isType8() {
        return at == 8;
    }
}
