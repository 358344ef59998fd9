package com.ixbevan.star.wars.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AppRule extends AppItem implements Serializable {
    public long id;
    public String packageName;
    public String versionName;
    public String hintVersionName;
    public String homeAct;
    public String content;
    public String ml;
    public String mf;
    public String ss;
    public String sl;
    public String mac;
    public String bd;
    public int ruleType;
    public int rulesCount;
    public boolean isEnable = true;
    /** 1 switched off, 2 switched on by the user (BaJie). */
    public int autoStat;
    public int persistStat;
    /** The replace switch of a directory app (DirManagerAct): 1 on, 2 off. */
    public int replaceStat;
    /** A downloaded source that is due for an update. */
    public transient boolean isHstUpt;
    public boolean isFreeze;
    public Date updateTime;
    public transient Drawable icon;
    public boolean isUninstall;
    public List<AdRuleInfo> rules;
    /** Rules of a subscription, saved as the app's rules. */
    public List<me.app.skip.model.NodeAction> wkRules;

    public AppRule() {
    }

    /** The app of shared rules, with those rules. */
    public AppRule(com.lorrivex.sunflower.assistant.model.RuleShareInfo share) {
        packageName = share.p;
        appName = share.n;
        homeAct = share.h;
        rules = share.rules;
    }

    /** A BaJie (rule type 1) app whose rules are on. */
    public boolean isAdRule() {
        return ruleType == 1 && isEnable;
    }

    public boolean isEnabled() {
        return isEnable;
    }

    public boolean isReplaceRule() {
        return ruleType == 20;
    }

    public boolean isWuKongRule() {
        return ruleType == 10 || ruleType == 14 || ruleType == 15;
    }

    /** Hidden from the list: a group without rules. */
    public boolean isHidden() {
        return rules == null || rules.isEmpty();
    }

    /** A fetched group names its package. */
    public boolean isValid() {
        return packageName != null && !packageName.isEmpty();
    }

    public String getPackageName() {
        return packageName;
    }

    /** The package whose rules file a change rewrites. */
    public String getKey() {
        return packageName;
    }

    public String getTargetPackage() {
        return packageName;
    }

    /** The directory of a replace rule. */
    public String getReplaceTarget() {
        return content;
    }

    /** On, with rules: worth exporting. */
    public boolean activated() {
        return isEnable && rules != null && !rules.isEmpty();
    }

    /** Installed and not frozen. */
    public boolean isAvailable() {
        return !isUninstall && !isFreeze;
    }

    /** The installed version is the one the rules were made for, or they name none. */
    public boolean isMatched() {
        return hintVersionName == null || hintVersionName.isEmpty() || hintVersionName.equals(versionName);
    }

    public boolean isReplaceEnabled() {
        return replaceStat == 1;
    }
}
