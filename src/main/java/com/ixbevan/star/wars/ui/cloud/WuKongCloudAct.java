/*
 * Shows a two-tab pager on layout bh whose behaviour depends on a boolean read from the launching
 * intent under "cloud_wu_kong_type". That flag is read first, passed to the WuKongPagerAdapter
 * constructor, and later chooses the page title. Titles are given to the adapter before it is
 * attached, and the TabLayout follows the ViewPager.
 */
package com.ixbevan.star.wars.ui.cloud;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.WuKongBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class WuKongCloudAct extends BaseActivity implements ViewPager.OnPageChangeListener {
    private WuKongBinding binding;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private WuKongPagerAdapter pagerAdapter;
    protected List<String> titles = new ArrayList<>();
    /**
     * Starts true, but initViews overwrites it from the intent before anything else reads it.
     */
    private boolean wuKongType = true;
    @Override
    public void initViews(final Bundle state) {
        // Read before the adapter is built and before getPageTitle can be asked, since both depend
        // on it.
        wuKongType = getIntentExtra(Boolean.class, "cloud_wu_kong_type");
        binding = DataBindingUtil.setContentView(this, R.layout.bh);
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;

        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // The flag is fixed at construction, so changing the field later does not reach an adapter
        // that already exists.
        pagerAdapter = new WuKongPagerAdapter(getSupportFragmentManager(), wuKongType);
        addTitles();
        pagerAdapter.setTitles(titles);
        viewPager.setAdapter(pagerAdapter);

        onPageSelected(0);
    }

    @Override
    public String getPageTitle() {
        // True picks string hc, false picks string hb.
        if (wuKongType) {
            return getString(R.string.hc);
        }
        return getString(R.string.hb);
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
        // Clearing first keeps exactly two titles.
        titles.clear();
        titles.add(getString(R.string.gx));
        titles.add(getString(R.string.gw));
    }
}
