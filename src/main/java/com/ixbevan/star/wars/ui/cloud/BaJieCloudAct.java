/*
 * Shows a two-tab pager bound to layout a6. A CloudPagerAdapter is built over the support fragment
 * manager and given the two tab titles before it is attached, and the TabLayout follows the
 * ViewPager. The activity registers itself as the page-change listener, and all three callbacks
 * are empty, so page changes trigger no work here.
 */
package com.ixbevan.star.wars.ui.cloud;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.CloudBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BaJieCloudAct extends BaseActivity implements ViewPager.OnPageChangeListener {
    private CloudBinding binding;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CloudPagerAdapter pagerAdapter;
    protected List<String> titles = new ArrayList<>();

    @Override
    public void initViews(final Bundle state) {
        binding = DataBindingUtil.setContentView(this, R.layout.a6);
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;

        // The tabs are linked before the adapter is set, so TabLayout rebuilds its tabs from the
        // adapter when the ViewPager receives it.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new CloudPagerAdapter(getSupportFragmentManager());
        addTitles();
        // Titles are handed over before setAdapter, so the pager's first query for page count and
        // titles already sees both entries.
        pagerAdapter.setTitles(titles);
        viewPager.setAdapter(pagerAdapter);

        // ViewPager does not report the initially shown page to a newly added listener, so page 0
        // is passed in by hand.
        onPageSelected(0);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.cs);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void addTitles() {
        // Clearing first keeps the list at exactly two entries even if this runs more than once.
        titles.clear();
        titles.add(getString(R.string.gx));
        titles.add(getString(R.string.gw));
    }
}
