package com.ixbevan.star.wars.ui.wukong;

import com.ixbevan.star.wars.ui.RuleListFragment;

public class WuKongListFragment extends RuleListFragment {
    public static WuKongListFragment newInstance() {
        return new WuKongListFragment();
    }

    @Override
    protected int ruleType() {
        return 10;
    }
}
