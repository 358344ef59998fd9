package com.ixbevan.star.wars.ui.urls;

import com.ixbevan.star.wars.ui.RuleListFragment;

public class UrlListFragment extends RuleListFragment {
    public static UrlListFragment newInstance() {
        return new UrlListFragment();
    }

    @Override
    protected int ruleType() {
        return 11;
    }
}
