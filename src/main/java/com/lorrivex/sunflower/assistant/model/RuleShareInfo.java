package com.lorrivex.sunflower.assistant.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Shared rules of one app: package p, app name n. */
public class RuleShareInfo implements Serializable {
    public String p;
    public String n;
    public boolean isEnable;
    public transient Drawable icon;
    public String h;
    public int rt;
    public java.util.List<com.ixbevan.star.wars.model.AdRuleInfo> rules;

    public RuleShareInfo() {
    }

    public RuleShareInfo(com.ixbevan.star.wars.model.AppRule app) {
        p = app.packageName;
        n = app.appName;
        h = app.homeAct;
        rt = app.ruleType;
        isEnable = app.isEnable;
        rules = app.rules;
    }

    public String getTargetPackage() {
        return p;
    }

    public boolean hasRules() {
        return rules != null && !rules.isEmpty();
    }

    public boolean isValid() {
        return p != null && !p.isEmpty() && hasRules();
    }

    /** The WuKong rules (types 10, 14, 15) of the share; a rule without a type has the share's rt. */
    public List<AdRuleInfo> getWuKongRules() {
        return rulesOf(10, 14, 15);
    }

    /** The replace rules (type 20) of the share. */
    public List<AdRuleInfo> getReplaceRules() {
        return rulesOf(20);
    }

    private List<AdRuleInfo> rulesOf(int... types) {
        List<AdRuleInfo> items = new ArrayList<>();
        for (AdRuleInfo rule : hasRules() ? rules : new ArrayList<AdRuleInfo>()) {
            int type = rule.ruleType != 0 ? rule.ruleType : rt;
            for (int t : types) {
                if (type == t) items.add(rule);
            }
        }
        return items;
    }

    /** The shared rules as rules of package p and type rt. */
    public List<AdRuleInfo> getExitItems() {
        List<AdRuleInfo> items = new ArrayList<>();
        if (hasRules()) {
            for (AdRuleInfo rule : rules) {
                items.add(new AdRuleInfo(p, rt, rule));
            }
        }
        return items;
    }

    /** The text (JSON) that shares the app's rules; parse reads it back. */
    public static String toShareString(Context context, AppRule app, List<AdRuleInfo> rules) {
        RuleShareInfo info = new RuleShareInfo(app);
        info.rules = rules;
        return new Gson().toJson(info);
    }

    /** The shared rules of a text, or null when it holds none. */
    public static RuleShareInfo parse(String text) {
        try {
            RuleShareInfo info = new Gson().fromJson(text.trim(), RuleShareInfo.class);
            return info != null && info.p != null ? info : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
