package com.lorrivex.sunflower.assistant.model;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.util.List;

import me.app.skip.model.SkipRule;

/** All rules, by kind, as a backup or an export file holds them (JSON). */
public class RuleConfig {
    public List<AdRule> baJie;
    public List<SkipRule> tasks;
    public List<AdRule> proxy;
    public List<RuleShareInfo> wuKong;
    public List<RuleShareInfo> replaces;
    public List<RuleShareInfo> urls;
    public List<RuleShareInfo> blockViews;
    public List<RuleShareInfo> blockCmps;
    public List<AppRule> thirdPartyHosts;
    public List<AdRuleInfo> whitelistHosts;
}
