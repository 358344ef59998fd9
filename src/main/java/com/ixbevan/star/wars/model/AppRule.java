package com.ixbevan.star.wars.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AppRule implements Serializable {
    public String packageName;
    public String appName;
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
    public boolean isEnable;
    public boolean isFreeze;
    public Date updateTime;
    public transient Drawable icon;
    public boolean isUninstall;
    public List<AdRuleInfo> rules;
}
