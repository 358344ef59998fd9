package com.assist.shared.rules.remote.model;

/** A package and its installed version, as the rule fetch asks for it. */
public class AppRuleItem {
    public final String packageName;
    public final String versionName;

    public AppRuleItem(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }
}
