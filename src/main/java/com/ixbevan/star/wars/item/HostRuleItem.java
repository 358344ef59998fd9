package com.ixbevan.star.wars.item;

import com.ixbevan.star.wars.model.AdRuleInfo;

import app.ui.rules.LocalHostDomainItem;

/** A hosts rule in a list; it shows in the row of a hosts domain. */
public class HostRuleItem extends LocalHostDomainItem {
    public final AdRuleInfo rule;

    public HostRuleItem(AdRuleInfo rule) {
        super(rule);
        this.rule = rule;
    }
}
