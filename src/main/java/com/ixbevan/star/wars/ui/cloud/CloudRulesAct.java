/*
 * A two-tab pager of cloud rule lists whose fragment class depends on a tabType chosen by the
 * caller. start stores tabType under "a_type_k" and launches with request code 70. initView reads
 * the value back, passes it to RulesPagerAdapter, gives the adapter the two tab titles and
 * attaches it to the pager. getTitleText picks the screen title from the same value. Each page's
 * fragment gets its tab position as "cloud_app_type", so it knows which of the two tabs it sits
 * in.
 */
package com.ixbevan.star.wars.ui.cloud;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.base.BaseFragmentPagerAdapter;
import com.ixbevan.star.wars.databinding.CloudRulesBinding;

import java.util.ArrayList;
import java.util.List;

public class CloudRulesAct extends BaseActivity implements ViewPager.OnPageChangeListener {

    protected List<String> titles = new ArrayList<>();
    /**
     * Defaults to 1, which builds CloudAppsFragment pages. initView replaces it with the intent
     * extra.
     */
    private int tabType = 1;

    public static void start(Activity activity, int tabType) {
        Bundle bundle = new Bundle();
        bundle.putInt("a_type_k", tabType);
        ActivityLauncher.start(activity, CloudRulesAct.class, bundle, 70);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabType = getIntentExtra(Integer.class, "a_type_k");
        CloudRulesBinding mBinding = DataBindingUtil.setContentView(this, R.layout.a6);
        // The tab layout takes its tabs and titles from the pager.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.viewPager.addOnPageChangeListener(this);
        RulesPagerAdapter pagerAdapter = new RulesPagerAdapter(getSupportFragmentManager());
        // The page type is set before the adapter is attached, because getItem reads it whenever a
        // fragment is created.
        pagerAdapter.setPageType(tabType);

        // Titles are cleared and reloaded before being handed to the adapter, so repeated calls
        // never grow the list past two entries.
        loadTitles();
        pagerAdapter.setItems(titles);
        mBinding.viewPager.setAdapter(pagerAdapter);
        onPageSelected(0);
    }

    @Override
    public String getTitleText() {
        // Types 10, 12, 11 and 4 have their own titles. Type 1 and any other value use the default
        // title.
        switch (tabType) {
            case 10:
                return getString(R.string.hb);
            case 12:
                return getString(R.string.hc);
            case 11:
                return getString(R.string.hd);
            case 4:
                return getString(R.string.f4);
            default:
                return getString(R.string.cs);
        }
    }

    private void loadTitles() {
        titles.clear();
        titles.add(getString(R.string.gx));
        titles.add(getString(R.string.gw));
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    static class RulesPagerAdapter extends BaseFragmentPagerAdapter<String> {

        /**
         * Copied from the activity's tabType. If setPageType is never called, it stays 0, which
         * falls to the CloudAppsFragment branch.
         */
        private int pageType = 0;

        public RulesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Types 10 and 12 both build CloudWuKongFragment and differ only in the boolean
            // "cloud_wu_kong_type" (false for 10, true for 12). Type 11 builds CloudProxyFragment
            // and type 4 builds CloudReplaceFragment. Type 1 and any other value break out of the
            // switch and build CloudAppsFragment.
            switch (pageType) {
                case 10:
                    bundle.putSerializable("cloud_wu_kong_type", false);
                    bundle.putInt("cloud_app_type", position);
                    return CloudWuKongFragment.newInstance(CloudWuKongFragment.class, bundle);
                case 11:
                    bundle.putInt("cloud_app_type", position);
                    return CloudProxyFragment.newInstance(CloudProxyFragment.class, bundle);
                case 4:
                    bundle.putInt("cloud_app_type", position);
                    return CloudReplaceFragment.newInstance(CloudReplaceFragment.class, bundle);
                case 12:
                    bundle.putSerializable("cloud_wu_kong_type", true);
                    bundle.putInt("cloud_app_type", position);
                    return CloudWuKongFragment.newInstance(CloudWuKongFragment.class, bundle);
                case 1:
                default:
                    bundle.putInt("cloud_app_type", position);
            }
            return CloudAppsFragment.newInstance(CloudAppsFragment.class, bundle);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle = getTitle(position);
            // An empty or missing title is replaced by the position followed by a space, so
            // position 1 shows "1 ".
            if (TextUtils.isEmpty(pageTitle)) {
                return position + " ";
            }
            return pageTitle;
        }
    }
}
