package com.ixbevan.star.wars.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Date;

public class AdRuleInfo implements Serializable {
    public long id;
    public String pkg;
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
    public boolean isEnable;
    public Date updateTime;
    public AdditionPoint addition;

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
