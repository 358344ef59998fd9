package com.app.core.main.net.model;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

/** A rule of an app to share on the cloud, with the user's note; kind names the rule's kind (e.g. ".Url"). */
public class RuleRequest {
    public final AppRule app;
    public final AdRuleInfo rule;
    public final String note;
    public final String kind;

    public RuleRequest(AppRule app, AdRuleInfo rule, String note, String kind) {
        this.app = app;
        this.rule = rule;
        this.note = note;
        this.kind = kind;
    }
}
