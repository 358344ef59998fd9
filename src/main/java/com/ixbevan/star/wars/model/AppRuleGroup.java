package com.ixbevan.star.wars.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An app's shared WuKong rules: one AppRule per kind (rule type), each with its rules. */
public class AppRuleGroup implements Serializable {
    public String packageName;
    public String appName;
    public String versionName;
    public int ruleType;
    public List<AppRule> rules = new ArrayList<>();

    public AppRuleGroup() {
    }

    /** The same app, without its rules. */
    public AppRuleGroup(AppRuleGroup app) {
        packageName = app.packageName;
        appName = app.appName;
        versionName = app.versionName;
        ruleType = app.ruleType;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean hasRules() {
        return rules != null && !rules.isEmpty();
    }

    public void addRule(AppRule rule) {
        rules.add(rule);
    }
}
