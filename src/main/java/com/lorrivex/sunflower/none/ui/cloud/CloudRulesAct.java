package com.lorrivex.sunflower.none.ui.cloud;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.base.BaseFragment;
import com.lorrivex.sunflower.none.ui.base.BasePagerAdapter;
import com.ixbevan.star.wars.R;
import callback.ApiCallback;
import callback.ErrorInfo;
import model.CheckResponse;
import com.ixbevan.star.wars.api.service.CloudService;
import api.ApiErrors;
import app.adsettings.TabViewPagerBinding;

import java.util.ArrayList;
import java.util.List;

import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import app.common.ToastUtils;
import helper.cloud.check.CheckInfoStore;

/**
 * Hosts a two-tab pager of user and system apps for one cloud type. The tabs are built only after
 * the cloud check succeeds or returns empty.
 */
public class CloudRulesAct extends BaseActivity implements ViewPager.OnPageChangeListener {
    private TabViewPagerBinding binding;
    protected List<String> tabTitles = new ArrayList<>();
    /**
     * Defaults to 1 and is replaced from the "a_type_k" extra in initData.
     */
    private int appType = 1;

    private void loadTabTitles() {
        tabTitles.clear();
        tabTitles.add(getString(R.string.app_type_user));
        tabTitles.add(getString(R.string.app_type_system));
    }

    private void setupViewPager() {
        CloudTabAdapter adapter = new CloudTabAdapter(getSupportFragmentManager());
        adapter.setAppType(appType);
        loadTabTitles();
        adapter.setData(tabTitles);
        binding.viewPager.setAdapter(adapter);
        // The page-change callbacks are empty, so this call only mirrors selecting the first page.
        ʽ(0);
    }

    public static void start(Activity activity, int appType) {
        Bundle bundle = new Bundle();
        bundle.putInt("a_type_k", appType);
        // Started for result with request code 70, the same code TaskCloudManagerAct uses to open
        // RuleAct.
        IntentHelper.startActivityForResultWithExtras(activity, CloudRulesAct.class, bundle, 70);
    }

    @Override
    public String getAppName() {
        // Unknown types fall back to the same title as type 1.
        switch (appType) {
            case 1:
                return getString(R.string.app_ba_jie_cloud);
            case 4:
                return getString(R.string.app_proxy_cloud);
            case 1111:
                return getString(R.string.ba_jie_task_cloud_name);
            case 10:
                return getString(R.string.app_wu_kong_cloud);
            case 12:
                return getString(R.string.app_wu_kong_replace_cloud);
            case 11:
                return getString(R.string.app_wu_kong_url_cloud);
            default:
                return getString(R.string.app_ba_jie_cloud);
        }
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // Read before any view setup, because the title and the tab adapter both depend on it.
        appType = getExtra(Integer.class, "a_type_k");
        binding = DataBindingUtil.setContentView(this, R.layout.act_ba_jie_cloud);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.ʽ(this);
        CloudService.checkCloud(new ApiCallback<CheckResponse>() {
            @Override
            public void onSuccess(CheckResponse obj) {
                if (obj != null && obj.isSuccess()) {
                    CheckInfoStore.update(obj.checkInfo);
                    // The check info is stored before the pager is built, so the fragments created
                    // by the adapter can see it.
                    setupViewPager();
                } else {
                    // On a failed check the pager is never set up and the screen stays without
                    // tabs.
                    ToastUtils.showText(CloudRulesAct.this, ApiErrors.getErrorMessage(obj));
                }
            }

            @Override
            public void onEmpty() {
                setupViewPager();
            }

            @Override
            public void onError(ErrorInfo error) {
                // Errors without a message are dropped silently, leaving the pager empty.
                if (error == null || TextUtils.isEmpty(error.message)) return;
                ToastUtils.showText(CloudRulesAct.this, error.message);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void ʼ(int value) {

    }

    @Override
    public void ʽ(int value) {

    }

    /**
     * Creates one fragment per tab. The tab position, 0 for user and 1 for system, is passed as
     * "cloud_app_type".
     */
    static class CloudTabAdapter extends BasePagerAdapter<String> {


        private int appType = 0;

        public CloudTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = getData(position);
            // An empty title becomes the position plus a space, for example "1 ".
            return TextUtils.isEmpty(title) ? String.valueOf(position) + " " : title;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle data = new Bundle();
            switch (appType) {
                case 1:
                    data.putInt("cloud_app_type", position);
                    return BaseFragment.newInstance(BaJieCloudFragment.class, data);
                case 12:
                    // Types 12 and 10 share one fragment class and differ only in the boolean
                    // "cloud_wu_kong_type" flag.
                    data.putSerializable("cloud_wu_kong_type", true);
                    data.putInt("cloud_app_type", position);
                    return BaseFragment.newInstance(WuKongCloudFragment.class, data);

                case 4:
                    data.putInt("cloud_app_type", position);
                    return BaseFragment.newInstance(ProxyCloudFragment.class, data);
                case 11:
                    data.putInt("cloud_app_type", position);
                    return BaseFragment.newInstance(WuKongUrlCloudFragment.class, data);

                case 10:
                    data.putSerializable("cloud_wu_kong_type", false);
                    data.putInt("cloud_app_type", position);
                    return BaseFragment.newInstance(WuKongCloudFragment.class, data);
                case 1111:
                    data.putInt("cloud_app_type", position);
                    return BaseFragment.newInstance(TaskCloudFragment.class, data);
                default:
                    data.putInt("cloud_app_type", position);
                    return BaseFragment.newInstance(BaJieCloudFragment.class, data);

            }
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }
    }
}
