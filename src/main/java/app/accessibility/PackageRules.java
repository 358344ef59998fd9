/*
 * A persisted model of one package's TaskInfo rules, with helpers for the rule count and an update
 * time chosen across the rules.
 */
package app.accessibility;

import java.util.List;

import app.persistence.PrefKey;
import app.persistence.Persisted;
import me.app.skip.model.BaseModel;
import me.app.skip.model.TaskInfo;
import text.StringUtils;

public class PackageRules extends BaseModel {

    public static final String SPLIT_KEY = "app_task=";
    public static final String SPLIT_DIR_KEY = "app_dir=";

    @Persisted
    @PrefKey("p")
    public String p;

    @Persisted
    @PrefKey("rules")
    public List<TaskInfo> rules;

    public int ruleCount() {
        return hasRules() ? rules.size() : 0;
    }

    /**
     * Scans the rules in order. While latest is empty it takes the next rule's updateTime as-is.
     * After that, a non-empty updateTime replaces latest only when compareVersions(latest, it)
     * returns a positive value. With no rules the result is "".
     */
    public String latestUpdateTime() {
        String latest = "";
        if (hasRules()) {
            for (TaskInfo info : rules) {
                if (StringUtils.isEmpty(latest)) {
                    latest = info.updateTime;
                } else {
                    if (StringUtils.isNotEmpty(info.updateTime)) {
                        int num = StringUtils.compareVersions(latest, info.updateTime);
                        if (num > 0) {
                            latest = info.updateTime;
                        }
                    }
                }
            }
        }
        return latest;
    }

    public List<TaskInfo> getRules() {
        return rules;
    }

    public boolean hasRules() {
        return rules != null && rules.size() > 0;
    }

}
