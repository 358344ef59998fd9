package com.lorrivex.sunflower.none.ui.cloud;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import me.app.skip.model.SkipApp;

/** The cloud's BaJie tasks (rule type 1111) by app. */
public class TaskCloudFragment extends CloudListFragment<SkipApp> {
    @Override
    protected int ruleType() {
        return 1111;
    }

    @Override
    protected Type listType() {
        return new TypeToken<List<SkipApp>>() {
        }.getType();
    }

    @Override
    protected String packageOf(SkipApp group) {
        return group.packageName;
    }

    @Override
    protected int ruleCount(SkipApp group) {
        return group.rules == null ? 0 : group.rules.size();
    }

    @Override
    protected Class<?> managerClass() {
        return TaskCloudManagerAct.class;
    }
}
