/*
 * Same two-tab pager as BaJieCloudAct on layout a6, except the CloudPagerAdapter has
 * setProxy(true) applied before titles and attachment. The TabLayout follows the ViewPager, the
 * activity listens for page changes with empty callbacks, and the page title comes from string f4.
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

public class ProxyCloudAct extends BaseActivity implements ViewPager.OnPageChangeListener {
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

        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new CloudPagerAdapter(getSupportFragmentManager());
        // The flag is set before setAdapter, so it is already in place when the ViewPager first
        // asks the adapter for pages.
        pagerAdapter.setProxy(true);
        addTitles();
        // Titles go in before the adapter is attached, so the first count and title queries see
        // both entries.
        pagerAdapter.setTitles(titles);
        viewPager.setAdapter(pagerAdapter);

        // The initial page is not reported to listeners by ViewPager, so position 0 is passed in
        // directly.
        onPageSelected(0);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.f4);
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
        // Clearing before adding keeps exactly two titles on repeated calls.
        titles.clear();
        titles.add(getString(R.string.gx));
        titles.add(getString(R.string.gw));
    }
}
