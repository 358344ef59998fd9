package model;

import com.lorrivex.sunflower.assistant.model.RuleConfig;

import api.ApiResult;

/** The rules of the user's backup. */
public class RulesResult extends ApiResult {
    public RuleConfig allRules;
}
