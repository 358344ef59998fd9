package me.app.skip.model;

import java.io.Serializable;
import java.util.List;

/**
 * A BaJie task: the steps to run on one page (act) of an app. dt 1 runs once per app entry, 2 once
 * a day, any other value on every entry of the page; bit 4 of rnd runs it on the TimeoutEngine.
 */
public class TaskInfo implements Serializable {
    public long id;
    public String pkg;
    public int dt;
    public int rnd;
    public boolean isEnable = true;
    public List<ActionStep> steps;
    public String act;
    public String remark;
    public String author;
    public String updateTime;
    public long exec;
    public String version;
    public int taskType;
    public int ruleType;

    public boolean hasSteps() {
        return steps != null && !steps.isEmpty();
    }

    /** The app version the task was written for; "0" when not given. */
    public String getVersion() {
        return version == null || version.isEmpty() ? "0" : version;
    }
}
