package com.lorrivex.sunflower.none.ui.cloud;

import com.google.gson.reflect.TypeToken;
import com.ixbevan.star.wars.model.AppRuleGroup;

import java.lang.reflect.Type;
import java.util.List;

/** The cloud's WuKong URL (rule type 11) rules by app. */
public class WuKongUrlCloudFragment extends CloudListFragment<AppRuleGroup> {
    @Override
    protected int ruleType() {
        return 11;
    }

    @Override
    protected Type listType() {
        return new TypeToken<List<AppRuleGroup>>() {
        }.getType();
    }

    @Override
    protected String packageOf(AppRuleGroup group) {
        return group.packageName;
    }

    @Override
    protected int ruleCount(AppRuleGroup group) {
        return group.rules == null ? 0 : group.rules.size();
    }

    @Override
    protected Class<?> managerClass() {
        return WuKongUrlCloudManagerAct.class;
    }
}
