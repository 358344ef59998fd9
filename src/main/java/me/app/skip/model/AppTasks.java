package me.app.skip.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** The BaJie tasks of one package, keyed by page. */
public class AppTasks {
    public String packageName;
    public boolean isEnable = true;
    public Map<String, RuleTask> tasks = new LinkedHashMap<>();

    public AppTasks(String packageName) {
        this.packageName = packageName;
    }

    public RuleTask findTask(String page) {
        return page == null ? null : tasks.get(page);
    }

    public boolean hasTasks() {
        return !tasks.isEmpty();
    }
}
