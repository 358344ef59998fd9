package com.ixbevan.star.wars.ui.replaces;

import com.ixbevan.star.wars.ui.RuleListFragment;

public class ReplaceListFragment extends RuleListFragment {
    public static ReplaceListFragment newInstance() {
        return new ReplaceListFragment();
    }

    @Override
    protected int ruleType() {
        return 20;
    }
}
