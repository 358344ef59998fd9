/*
 * Two-tab pager on layout a6 backed by a WuKongUrlPagerAdapter rather than CloudPagerAdapter. The
 * adapter is created over the support fragment manager and receives the two tab titles before it
 * is attached. The TabLayout follows the ViewPager, and the page title comes from string hd.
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

public class WuKongUrlCloudAct extends BaseActivity implements ViewPager.OnPageChangeListener {
    private CloudBinding binding;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private WuKongUrlPagerAdapter pagerAdapter;
    protected List<String> titles = new ArrayList<>();

    @Override
    public void initViews(final Bundle state) {
        binding = DataBindingUtil.setContentView(this, R.layout.a6);
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;

        // Linking before setAdapter lets TabLayout build its tabs when the ViewPager receives the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new WuKongUrlPagerAdapter(getSupportFragmentManager());
        addTitles();
        // Titles reach the adapter before attachment, so the first count and title queries see two
        // entries.
        pagerAdapter.setTitles(titles);
        viewPager.setAdapter(pagerAdapter);

        // ViewPager does not notify listeners of the first shown page, so position 0 is passed in
        // here.
        onPageSelected(0);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.hd);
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
        // Clearing before adding keeps the list at two titles.
        titles.clear();
        titles.add(getString(R.string.gx));
        titles.add(getString(R.string.gw));
    }
}
