package com.app.core.main.entity;

import com.ixbevan.star.wars.model.AdRuleInfo;

/** The name under which another build's screens reach a rule: all its members are AdRuleInfo's. */
public class RuleInfo extends AdRuleInfo {
}
