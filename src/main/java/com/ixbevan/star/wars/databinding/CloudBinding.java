package com.ixbevan.star.wars.databinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixbevan.star.wars.R;

/** The cloud rules pager (layout a6): tabs over the pages. */
public class CloudBinding extends ViewsBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public CloudBinding(View root) {
        super(root);
        tabLayout = root.findViewById(R.id.tabs);
        viewPager = root.findViewById(R.id.vp_rules);
    }
}
