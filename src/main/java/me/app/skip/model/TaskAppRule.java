package me.app.skip.model;

/** The task app (rule type 1111) under the name the rule lists use. */
public class TaskAppRule extends AppRule {
    public java.util.List<TaskInfo> rules;
}
