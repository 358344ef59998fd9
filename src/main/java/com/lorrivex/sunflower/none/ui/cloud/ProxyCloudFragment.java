package com.lorrivex.sunflower.none.ui.cloud;

/** The cloud's ShaSeng (rule type 4) rules by app: the same groups and manager as BaJie's. */
public class ProxyCloudFragment extends BaJieCloudFragment {
    @Override
    protected int ruleType() {
        return 4;
    }
}
