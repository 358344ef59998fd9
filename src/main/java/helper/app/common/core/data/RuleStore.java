package helper.app.common.core.data;

import java.util.ArrayList;
import java.util.Collections;

import com.app.core.main.entity.AppInfo;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.util.HashMap;
import java.util.Map;

import app.db.AppRuleDao;
import app.db.RuleTableDao;
import me.app.skip.model.SkipRule;
import me.app.skip.model.TaskAppRule;

/** Saves BaJie tasks. */
public class RuleStore {

    /** Adds each task (rule type 1111) to its app; a task replaces the stored one of the same page. */
    public static void saveRules(java.util.List<SkipRule> tasks) {
        for (SkipRule task : tasks) {
            if (task == null) {
                continue;
            }
            TaskAppRule app = new TaskAppRule();
            app.packageName = task.pkg;
            app.ruleType = 1111;
            app.rules = new ArrayList<>(Collections.singletonList(task));
            AppRuleDao.upsertSkipRules(Collections.singletonList(app));
        }
    }

    public static void saveRule(SkipRule task) {
        saveRules(Collections.singletonList(task));
    }

    /** The apps of a rule type by package, each with its rules of one action type (888: BaJie expressions). */
    public static Map<String, AppInfo> loadRules(int ruleType, int actionType) {
        Map<String, AppInfo> map = new HashMap<>();
        for (AppRule app : AppRuleDao.loadAppRulesOrdered(ruleType)) {
            app.rules.removeIf(r -> r.actionType != actionType);
            if (!app.rules.isEmpty()) map.put(app.packageName, new AppInfo(app, ruleType));
        }
        return map;
    }

    /** Saves each app with its rules, which replace its stored rules of its type. */
    public static void addRules(java.util.List<AppInfo> apps) {
        for (AppInfo app : apps) {
            AppRuleDao.upsertAppRule(app);
            for (AdRuleInfo rule : app.rules) {
                rule.pkg = app.packageName;
                rule.ruleType = app.ruleType;
            }
            RuleTableDao.saveRules(app.rules);
        }
    }

    public static void updateRules(java.util.List<AppInfo> apps) {
        addRules(apps);
    }
}
