package app.accessibility;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.app.skip.model.AppTasks;
import me.app.skip.model.SkipConfig;
import me.app.skip.model.StepConfig;

/**
 * The rules the service works from: BaJie tasks and skip settings per package, and the skip
 * records a screen has dispatched and waits to see clicked.
 */
public class SkipController {
    private final Map<String, AppTasks> tasks = new ConcurrentHashMap<>();
    private final Map<String, SkipConfig> configs = new ConcurrentHashMap<>();
    private final Map<String, SkipConfig> records = new ConcurrentHashMap<>();
    private final Map<String, List<StepConfig>> pageRules = new ConcurrentHashMap<>();
    private volatile boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void setRules(Map<String, AppTasks> allTasks, Map<String, SkipConfig> allConfigs) {
        tasks.clear();
        tasks.putAll(allTasks);
        configs.clear();
        configs.putAll(allConfigs);
        ready = true;
    }

    /** The click rules of each page, keyed "pkg/page". */
    public void setPageRules(Map<String, List<StepConfig>> rules) {
        pageRules.clear();
        pageRules.putAll(rules);
    }

    /** Never null. */
    public List<StepConfig> findPageRules(String pkg, String page) {
        List<StepConfig> rules = pageRules.get(pkg + "/" + page);
        return rules != null ? rules : Collections.emptyList();
    }

    /** Never null: a package without tasks gets an empty set. */
    public AppTasks findRule(String pkg) {
        AppTasks t = pkg == null ? null : tasks.get(pkg);
        return t != null ? t : new AppTasks(pkg);
    }

    /** The skip settings of an enabled package; a dispatched record wins over the stored one. */
    public SkipConfig findConfig(String pkg) {
        SkipConfig config = pkg == null ? null : configs.get(pkg);
        SkipConfig record = config == null ? null : records.get(pkg);
        return record != null ? record : config;
    }

    public void putRecord(SkipConfig record) {
        if (record != null && record.packageName != null) {
            records.put(record.packageName, record);
        }
    }

    public void clearRecord(String pkg) {
        if (pkg != null) records.remove(pkg);
    }

    public boolean isWaiting() {
        return !records.isEmpty();
    }
}
