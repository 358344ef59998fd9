package com.ixbevan.star.wars.ui.task;

import com.ixbevan.star.wars.ui.RuleListFragment;

public class TaskListFragment extends RuleListFragment {
    public static TaskListFragment newInstance() {
        return new TaskListFragment();
    }

    @Override
    protected int ruleType() {
        return 1111;
    }
}
