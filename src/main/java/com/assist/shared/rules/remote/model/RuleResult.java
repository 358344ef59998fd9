package com.assist.shared.rules.remote.model;

import com.ixbevan.star.wars.model.AppRule;

import java.util.List;

public class RuleResult {
    public List<AppRule> rules;

    public boolean isSuccess() {
        return rules != null;
    }
}
