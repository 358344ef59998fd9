package com.ixbevan.star.wars.model;

import java.io.Serializable;
import java.util.List;

/** An app's shared BaJie (rule type 1) or ShaSeng (4) rules. */
public class AdApp implements Serializable {
    public String packageName;
    public String appName;
    public String versionName;
    public int ruleType;
    public List<AdRule> rules;

    public String getPackage() {
        return packageName;
    }

    public boolean hasRules() {
        return count(true) > 0;
    }

    public boolean hasDisabledRules() {
        return count(false) > 0;
    }

    private int count(boolean enabled) {
        int n = 0;
        for (int i = 0; rules != null && i < rules.size(); i++) {
            if (!rules.get(i).isDeleted() && rules.get(i).isEnable == enabled) {
                n++;
            }
        }
        return n;
    }
}
