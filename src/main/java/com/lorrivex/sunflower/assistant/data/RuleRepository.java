package com.lorrivex.sunflower.assistant.data;

import com.app.core.main.entity.AppInfo;
import com.app.core.main.entity.RuleInfo;
import com.ixbevan.star.wars.model.AdRuleInfo;

import java.util.List;

import app.db.AppRuleDao;
import app.db.RuleTableDao;
import helper.app.common.core.data.RuleStore;

public class RuleRepository {

    /** Saves each rule, replacing the stored one of the same package, ad and type. */
    public static void saveAll(List<RuleInfo> rules) {
        for (RuleInfo rule : rules) {
            RuleTableDao.saveRule(rule);
        }
    }

    /** Switches the app and its rules of one action type. */
    public static void setAppRuleEnabled(String pkg, int ruleType, int actionType, boolean enabled) {
        AppRuleDao.setEnabledTimed(pkg, ruleType, enabled);
        for (AdRuleInfo rule : RuleTableDao.listRules(pkg, ruleType)) {
            if (rule.actionType == actionType) RuleTableDao.setRuleEnabled(pkg, rule.ad, ruleType, enabled);
        }
    }

    /** Switches the app and all its rules of the type. */
    public static void setRuleEnabled(String pkg, int ruleType, boolean enabled) {
        AppRuleDao.setEnabledTimed(pkg, ruleType, enabled);
        RuleTableDao.setRulesEnabled(pkg, ruleType, enabled);
    }

    /** Removes the stored BaJie expression rules (type 1, action 888) before a fetch is saved. */
    public static void clearRules() {
        for (AppInfo app : RuleStore.loadRules(1, 888).values()) {
            for (AdRuleInfo rule : app.rules) rule.waiting = true;
            RuleTableDao.removeRules(app.rules);
        }
    }
}
