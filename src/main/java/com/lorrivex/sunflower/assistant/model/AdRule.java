package com.lorrivex.sunflower.assistant.model;

import android.content.Context;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.io.Serializable;
import java.util.List;

/** An app's rules as they are exported and imported: package p, app name n, rule type rt, state s. */
public class AdRule implements Serializable {
    public String p;
    public String n;
    public String h;
    public int rt;
    public int s;
    public boolean isEnable = true;
    public List<AdRuleInfo> rules;
    public transient android.graphics.drawable.Drawable icon;

    public AdRule() {
    }

    public AdRule(AppRule app) {
        this(app, app.isEnable ? 1 : 0);
    }

    public AdRule(AppRule app, int state) {
        p = app.packageName;
        n = app.appName;
        h = app.homeAct;
        rt = app.ruleType;
        s = state;
        isEnable = app.isEnable;
        rules = app.rules;
    }

    public List<AdRuleInfo> getRules() {
        return rules;
    }

    /** A share names its package and holds rules. */
    public boolean isValid() {
        return p != null && !p.isEmpty() && rules != null && !rules.isEmpty();
    }

    public boolean isBaJieRule() {
        return rt == 1;
    }

    /** The share text of the app's given rules (RuleShareInfo JSON). */
    public static String exportRules(Context context, AppRule app, List<AdRuleInfo> rules) {
        return RuleShareInfo.toShareString(context, app, rules);
    }
}
