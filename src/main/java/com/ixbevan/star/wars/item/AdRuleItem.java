package com.ixbevan.star.wars.item;

import com.ixbevan.star.wars.model.AdRule;
import com.ixbevan.star.wars.model.Rule;

import rules.CloudRuleItem;

/** A row of a shared BaJie rule. */
public class AdRuleItem extends CloudRuleItem {
    public final AdRule rule;

    public AdRuleItem(AdRule rule) {
        super(row(rule));
        this.rule = rule;
    }

    private static Rule row(AdRule rule) {
        Rule row = new Rule();
        row.pkg = rule.pkg;
        row.ad = rule.ad;
        row.remark = rule.remark;
        return row;
    }
}
