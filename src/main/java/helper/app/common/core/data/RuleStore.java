package helper.app.common.core.data;

import java.util.ArrayList;
import java.util.Collections;

import app.db.AppRuleDao;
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
}
