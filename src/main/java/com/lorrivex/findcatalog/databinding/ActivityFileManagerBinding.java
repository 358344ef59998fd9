package com.lorrivex.findcatalog.databinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.ViewsBinding;

/** The pickers' tabs and pages (layout activity_file_manager). */
public class ActivityFileManagerBinding extends ViewsBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public ActivityFileManagerBinding(View root) {
        super(root);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
