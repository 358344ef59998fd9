package com.lorrivex.sunflower.none.ui.cloud;

/** The cloud's WuKong rules (rule type 10), or with "cloud_wu_kong_type" true its replaces (12), by app. */
public class WuKongCloudFragment extends WuKongUrlCloudFragment {
    @Override
    protected int ruleType() {
        return getArguments() != null && getArguments().getBoolean("cloud_wu_kong_type") ? 12 : 10;
    }

    @Override
    protected Class<?> managerClass() {
        return WuKongCloudManagerAct.class;
    }
}
