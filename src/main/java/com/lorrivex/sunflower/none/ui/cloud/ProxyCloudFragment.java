package com.lorrivex.sunflower.none.ui.cloud;

import com.google.gson.reflect.TypeToken;
import com.ixbevan.star.wars.model.AdApp;

import java.lang.reflect.Type;
import java.util.List;

/** The cloud's ShaSeng (rule type 4) rules by app. */
public class ProxyCloudFragment extends CloudListFragment<AdApp> {
    @Override
    protected int ruleType() {
        return 4;
    }

    @Override
    protected Type listType() {
        return new TypeToken<List<AdApp>>() {
        }.getType();
    }

    @Override
    protected String packageOf(AdApp group) {
        return group.packageName;
    }

    @Override
    protected int ruleCount(AdApp group) {
        return group.rules == null ? 0 : group.rules.size();
    }

    @Override
    protected Class<?> managerClass() {
        return BaJieCloudManagerAct.class;
    }
}
