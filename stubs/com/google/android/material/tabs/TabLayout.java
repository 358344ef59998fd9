// Stand-in for com.google.android.material.tabs.TabLayout (material components, Google Maven only): one text tab per
// page of the pager it is set up with; a tab click shows its page.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabLayout extends HorizontalScrollView {
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        ViewPager.OnPageChangeListener tabs = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                removeAllViews();
                LinearLayout row = new LinearLayout(getContext());
                PagerAdapter adapter = pager.getAdapter();
                for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                    TextView tab = new TextView(getContext());
                    tab.setText(adapter.getPageTitle(i));
                    tab.setSelected(i == position);
                    int page = i;
                    tab.setOnClickListener(v -> pager.setCurrentItem(page));
                    row.addView(tab);
                }
                addView(row);
            }
        };
        pager.addOnPageChangeListener(tabs);
        pager.addOnAdapterChangeListener((p, oldAdapter, newAdapter) -> tabs.onPageSelected(p.getCurrentItem()));
        tabs.onPageSelected(pager.getCurrentItem());
    }
}
