package com.ixbevan.star.wars.items;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import app.ui.rules.AdModels;

/** A row of one kind of an app's shared rules: its first rule, and the number of rules as remark. */
public class RuleItem extends AdModels.WuKongCloudRuleItem {
    public final AppRule rule;

    public RuleItem(AppRule rule) {
        super(summary(rule));
        this.rule = rule;
    }

    static AdRuleInfo summary(AppRule rule) {
        AdRuleInfo info = rule.rules == null || rule.rules.isEmpty() ? new AdRuleInfo() : rule.rules.get(0);
        AdRuleInfo row = new AdRuleInfo();
        row.pkg = rule.packageName;
        row.ruleType = rule.ruleType;
        row.ad = info.ad;
        row.adKey = info.adKey;
        row.remark = (rule.rules == null ? 0 : rule.rules.size()) + " rules";
        return row;
    }
}
