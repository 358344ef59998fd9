package com.ixbevan.star.wars.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;

public class AdRuleInfo implements Serializable {
    public long id;
    public String pkg;
    public String name;
    public String ad;
    public String adKey;
    public String text;
    public String viewId;
    public String inputText;
    public String remark;
    public String localRemark;
    public String author;
    public int ruleType;
    public int actionType;
    public int times;
    public int x = -1;
    public int y = -1;
    public long delay;
    public boolean isEnable = true;
    public Date updateTime;
    public AdditionPoint addition;
    /** Marked for removal: not stored, and removed by RuleTableDao.removeRules. */
    public boolean waiting;

    public AdRuleInfo() {
    }

    /** A copy of a shared rule as a rule of pkg of the given type. */
    public AdRuleInfo(String pkg, int ruleType, AdRuleInfo shared) {
        this.pkg = pkg;
        this.ruleType = ruleType;
        ad = shared.ad;
        adKey = shared.adKey;
        text = shared.text;
        viewId = shared.viewId;
        actionType = shared.actionType;
        delay = shared.delay;
        remark = shared.remark;
        author = shared.author;
        isEnable = shared.isEnable;
    }

    /** A replace rule (20) of pkg for one path. */
    public AdRuleInfo(String pkg, com.lorrivex.sunflower.xp.model.ReplaceInfo info) {
        this.pkg = pkg;
        ruleType = 20;
        ad = adKey = info.path;
        actionType = info.at;
        updateTime = new Date();
    }

    // Action types of the BaJie rules: 1 find by text, 2 by view id, 3 tap the point x,y,
    // 35 a view in a web page, 36 click automatically, 255 go back.
    public boolean isTap() {
        return actionType == 1;
    }

    public boolean isLongPress() {
        return actionType == 2;
    }

    public boolean isLongTouch() {
        return actionType == 3;
    }

    public boolean isWebAction() {
        return actionType == 35;
    }

    public boolean isTouch() {
        return actionType == 36;
    }

    public boolean isSpecial() {
        return actionType == 255;
    }

    /** Any other action type, shown as a text rule. */
    public boolean isMacro() {
        return !isTap() && !isLongPress() && !isLongTouch() && !isWebAction() && !isTouch() && !isSpecial();
    }

    /** adKey holds the rule's extra JSON (AdditionPoint). */
    public boolean hasScript() {
        return !TextUtils.isEmpty(adKey);
    }

    public boolean hasText() {
        return !TextUtils.isEmpty(text);
    }

    public boolean hasViewId() {
        return !TextUtils.isEmpty(viewId);
    }

    public boolean isUrl() {
        return text != null && text.startsWith("http");
    }

    /** A directory rule (19) that makes adKey a file (1) or a directory (2). */
    public boolean isReplaceable() {
        return (actionType == 1 || actionType == 2) && !TextUtils.isEmpty(adKey);
    }

    public boolean isWait() {
        return waiting;
    }

    public String getRemark() {
        return remark;
    }

    /** The user's own remark, else the rule's remark. */
    public String getDisplayRemark() {
        return TextUtils.isEmpty(localRemark) ? remark : localRemark;
    }

    public boolean isReplaceAd() {
        return ad != null && ad.endsWith(".Replace");
    }
}
