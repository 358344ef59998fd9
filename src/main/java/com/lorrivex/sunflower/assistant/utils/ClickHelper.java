package com.lorrivex.sunflower.assistant.utils;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.model.AdSkipSettings;

import java.util.List;

import app.db.AppRuleDao;
import app.db.RuleTableDao;

/** Saves imported apps with their rules. */
public class ClickHelper {

    /**
     * Saves each app (BaJie, rule type 1, unless it names another) and its rules. With replace its stored rules
     * of that type go first; without, a rule replaces the stored one of the same ad and the others stay.
     */
    public static void addEnabledRules(List<AdRule> apps, boolean replace) {
        for (AdRule app : apps) {
            saveApp(app.p, app.n, app.h, app.rt == 0 ? 1 : app.rt, app.isEnable, app.rules, replace);
        }
    }

    /** Adds the apps whose DNS lookups ShaSeng (rule type 4) answers. */
    public static void addAppRules(List<AdSkipSettings> apps) {
        for (AdSkipSettings app : apps) {
            saveApp(app.packageName, app.appName, null, 4, true, null, false);
        }
    }

    static void saveApp(String pkg, String name, String home, int ruleType, boolean enabled, List<AdRuleInfo> rules, boolean replace) {
        AppRule app = new AppRule();
        app.packageName = pkg;
        app.appName = name;
        app.homeAct = home;
        app.ruleType = ruleType;
        app.isEnable = enabled;
        AppRuleDao.upsertAppRule(app);
        if (rules == null || rules.isEmpty()) {
            return;
        }
        for (AdRuleInfo rule : rules) {
            rule.pkg = pkg;
            rule.ruleType = ruleType;
            if (!replace) {
                RuleTableDao.saveRule(rule);
            }
        }
        if (replace) {
            RuleTableDao.saveRules(rules);
        }
    }
}
