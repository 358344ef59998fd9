package com.ixbevan.star.wars.ui.proxy;

import com.ixbevan.star.wars.ui.RuleListFragment;

public class ProxyListFragment extends RuleListFragment {
    public static ProxyListFragment newInstance() {
        return new ProxyListFragment();
    }

    @Override
    protected int ruleType() {
        return 4;
    }
}
