package com.app.core.main.entity;

import com.ixbevan.star.wars.model.AppRule;

/** The name under which another build's screens reach an app's rule group: all its members are AppRule's. */
public class AppInfo extends AppRule {
    /** Removed on the server. */
    public boolean isDel;

    public AppInfo() {
    }

    /** A copy of an app's group as one of the given rule type. */
    public AppInfo(AppRule app, int ruleType) {
        id = app.id;
        packageName = app.packageName;
        appName = app.appName;
        versionName = app.versionName;
        isEnable = app.isEnable;
        rules = app.rules;
        this.ruleType = ruleType;
    }

    public boolean hasRules() {
        return rules != null && !rules.isEmpty();
    }
}
