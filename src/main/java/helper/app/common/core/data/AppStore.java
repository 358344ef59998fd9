package helper.app.common.core.data;

import com.ixbevan.star.wars.model.AdApp;
import com.ixbevan.star.wars.model.AdRule;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.util.ArrayList;
import java.util.List;

import app.db.AppRuleDao;
import app.db.RuleTableDao;
import me.app.skip.model.SkipApp;
import me.app.skip.model.SkipRule;

/** Saves apps that come from the cloud. */
public class AppStore {

    /** Saves the app of its rule type with its rules (not those deleted), which replace its stored ones. */
    public static void saveAdApp(AdApp app) {
        AppRule row = new AppRule();
        row.packageName = app.packageName;
        row.appName = app.appName;
        row.versionName = app.versionName;
        row.ruleType = app.ruleType;
        row.isEnable = true;
        AppRuleDao.upsertAppRule(row);
        List<AdRuleInfo> rules = new ArrayList<>();
        for (AdRule rule : app.rules) {
            if (!rule.isDeleted()) {
                rule.pkg = app.packageName;
                rule.ruleType = app.ruleType;
                rules.add(rule);
            }
        }
        RuleTableDao.saveRules(rules);
    }

    /** Sets the app's state (2 switched on). */
    public static void updateRuleState(String pkg, int ruleType, int state) {
        AppRuleDao.setRuleType(pkg, ruleType, state);
    }

    /** Saves the row of a task app; its tasks are saved by RuleStore. */
    public static void saveSkipApp(SkipApp app) {
        AppRule row = new AppRule();
        row.packageName = app.packageName;
        row.appName = app.appName;
        row.versionName = app.versionName;
        row.ruleType = app.type;
        row.isEnable = true;
        AppRuleDao.upsertAppRule(row);
        if (app.rules != null) {
            for (SkipRule rule : app.rules) rule.pkg = app.packageName;
        }
    }
}
