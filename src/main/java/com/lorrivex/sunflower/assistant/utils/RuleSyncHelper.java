package com.lorrivex.sunflower.assistant.utils;

import android.content.Context;

import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.model.RuleConfig;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.none.ui.AA;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.db.AppRuleDao;
import app.db.RuleTableDao;
import me.app.skip.model.SkipRule;
import me.app.skip.model.TaskAppRule;
import me.app.skip.model.TaskInfo;

/** Brings imported or restored rules into the database and hands them to the parts that run them. */
public class RuleSyncHelper {

    /** Saves shared WuKong rules (rule type 10 unless they name another); a rule replaces the stored one of the same ad. */
    public static void importWuKongRules(List<RuleShareInfo> apps) {
        for (RuleShareInfo app : apps) {
            importShared(app, 10);
        }
    }

    public static void importShared(RuleShareInfo app, int ruleType) {
        ClickHelper.saveApp(app.p, app.n, app.h, app.rt == 0 ? ruleType : app.rt, true, app.rules, false);
        AA.getInstance().pushProfile(app.p);
    }

    /** Restores every kind of rules of the config; the apps' stored rules of each restored kind are replaced. */
    public static void applyOpenRules(Context context, RuleConfig config) {
        restore(config.baJie, 1);
        restore(config.proxy, 4);
        restoreShared(config.wuKong, 10);
        restoreShared(config.replaces, 20);
        restoreShared(config.urls, 11);
        restoreShared(config.blockViews, 14);
        restoreShared(config.blockCmps, 15);
        if (config.tasks != null) {
            Map<String, TaskAppRule> apps = new LinkedHashMap<>();
            for (SkipRule task : config.tasks) {
                TaskAppRule app = apps.get(task.pkg);
                if (app == null) {
                    app = new TaskAppRule();
                    app.packageName = task.pkg;
                    app.ruleType = 1111;
                    app.rules = new ArrayList<TaskInfo>();
                    apps.put(task.pkg, app);
                }
                app.rules.add(task);
            }
            AppRuleDao.saveSkipRulesWithHosts(new ArrayList<>(apps.values()));
        }
        if (config.thirdPartyHosts != null) {
            for (AppRule source : config.thirdPartyHosts) {
                AppRuleDao.upsertAppRule(source);
            }
        }
        if (config.whitelistHosts != null) {
            for (AdRuleInfo rule : config.whitelistHosts) {
                RuleTableDao.saveRule(rule);
            }
        }
    }

    private static void restore(List<AdRule> apps, int ruleType) {
        for (int i = 0; apps != null && i < apps.size(); i++) {
            AdRule app = apps.get(i);
            ClickHelper.saveApp(app.p, app.n, app.h, ruleType, app.isEnable, app.rules, true);
        }
    }

    private static void restoreShared(List<RuleShareInfo> apps, int ruleType) {
        for (int i = 0; apps != null && i < apps.size(); i++) {
            RuleShareInfo app = apps.get(i);
            ClickHelper.saveApp(app.p, app.n, app.h, ruleType, app.isEnable, app.rules, true);
        }
    }

    /** Hands the stored rules to the skip service and to the Xposed module. */
    public static void syncActiveRules() {
        AS.loadRules(AS.getInstance());
        for (int ruleType : new int[]{10, 11, 14, 15, 20}) {
            for (String pkg : AppRuleDao.loadPackageNames(ruleType)) {
                AA.getInstance().pushProfile(pkg);
            }
        }
    }
}
