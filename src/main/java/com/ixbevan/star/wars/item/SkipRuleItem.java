package com.ixbevan.star.wars.item;

import com.ixbevan.star.wars.model.Rule;

import me.app.skip.model.SkipRule;
import rules.CloudRuleItem;

/** A row of a shared BaJie task: its page and note. */
public class SkipRuleItem extends CloudRuleItem {
    public final SkipRule rule;

    public SkipRuleItem(SkipRule rule) {
        super(row(rule));
        this.rule = rule;
    }

    private static Rule row(SkipRule rule) {
        Rule row = new Rule();
        row.pkg = rule.pkg;
        row.ad = rule.act;
        row.remark = rule.remark;
        return row;
    }
}
