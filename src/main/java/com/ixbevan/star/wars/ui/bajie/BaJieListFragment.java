package com.ixbevan.star.wars.ui.bajie;

import com.ixbevan.star.wars.ui.RuleListFragment;

public class BaJieListFragment extends RuleListFragment {
    public static BaJieListFragment newInstance() {
        return new BaJieListFragment();
    }

    @Override
    protected int ruleType() {
        return 1;
    }
}
