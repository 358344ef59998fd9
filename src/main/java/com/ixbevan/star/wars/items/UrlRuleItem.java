package com.ixbevan.star.wars.items;

import com.ixbevan.star.wars.model.AppRule;

import app.ui.rules.UrlRuleCloudItem;

/** A row of an app's shared URL rules. */
public class UrlRuleItem extends UrlRuleCloudItem {
    public final AppRule rule;

    public UrlRuleItem(AppRule rule) {
        super(RuleItem.summary(rule));
        this.rule = rule;
    }
}
