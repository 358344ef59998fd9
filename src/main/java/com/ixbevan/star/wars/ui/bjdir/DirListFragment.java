package com.ixbevan.star.wars.ui.bjdir;

import com.ixbevan.star.wars.ui.RuleListFragment;

public class DirListFragment extends RuleListFragment {
    public static DirListFragment newInstance() {
        return new DirListFragment();
    }

    @Override
    protected int ruleType() {
        return 19;
    }
}
