/*
 * Shows a tabbed pager with one IfwListFragment per DragItem passed in the a_data_k extra. A menu
 * action reinstalls the stored rules. loadArguments must find a non-empty tab list, or initLayout
 * finishes the activity before setting any layout. Each page receives its index under
 * cloud_app_type plus all launch extras. The sync result is reported as a success toast, the
 * returned message, or a generic failure toast. The activity registers itself as the pager's
 * page-change listener, but its callbacks are empty.
 */
package com.lorrivex.sunflower.none.ui.ifw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adsettings.TabPagerBinding;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.DragItem;
import com.google.android.material.tabs.TabLayout;
import app.db.AppRuleDao;
import app.db.ResultListener;
import ifw.IfwListFragment;
import list.AppListLoaderHost;
import list.ListPagerAdapter;
import task.BackgroundTask;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IfwAppsAct extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Tabs from the a_data_k extra, one pager page each.
     */
    protected List<DragItem> cmpList = new ArrayList();
    private Bundle args;
    private int ruleType;
    private String title;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private IfwAppsPagerAdapter pagerAdapter;
    private TabPagerBinding binding;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Unlike AppCmpsAct it does not check the rule type, and args stays null when the intent has
     * no extras; getItem guards against that null. Returns true only for a non-empty list.
     */
    private boolean loadArguments() {

        if (getIntent() != null) {
            args = getIntent().getExtras();
        }

        ruleType = getExtra(Integer.class, "a_type_k");
        title = getExtra(String.class, "a_title_k");

        List list = null;
        Intent intent = getIntent();
        if (intent != null) {
            list = (List) intent.getSerializableExtra("a_data_k");
        }

        if (list != null && list.size() > 0) {
            cmpList.addAll(list);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sys_ifw, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.sync_ifw_rules) {
            // The listener reports the outcome of AppRuleDao.reinstallRules.
            AppRuleDao.reinstallRules(this, new ResultListener() {
                @Override
                public void onComplete(BackgroundTask task, boolean success, String message) {
                    // On success any message is ignored. On failure a non-empty message wins over
                    // the generic sync failure text.
                    if (success) {
                        ToastUtils.showRes(IfwAppsAct.this, R.string.app_sync_rules_success);
                    } else if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showText(IfwAppsAct.this, message);
                    } else {
                        ToastUtils.showRes(IfwAppsAct.this, R.string.app_sync_rules_xp_fail);
                    }
                }

            }, true);
        }
        // Even after starting the sync, the superclass result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getAppName() {
        return TextUtils.isEmpty(title) ? getString(R.string.app_name) : title;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        if (!loadArguments()) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_ad_wars);
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new IfwAppsPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setSelectedPosition(ruleType);
        pagerAdapter.setItems(cmpList);
        viewPager.setAdapter(pagerAdapter);
        onPageScrollStateChanged(0);
    }

    /**
     * Every page is an IfwListFragment; only the index in its bundle tells the pages apart.
     */
    public class IfwAppsPagerAdapter extends ListPagerAdapter<DragItem> {
        private int selectedPosition = 0;

        public IfwAppsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            DragItem dragItem = (DragItem) getItemData(i);
            if (TextUtils.isEmpty(dragItem.dragName)) {
                return i + " ";
            }
            return dragItem.dragName;
        }

        @Override
        public Fragment getItem(int i) {
            Bundle bundle = new Bundle();
            // The index goes in first, so a launch extra named cloud_app_type would replace it
            // during putAll.
            bundle.putInt("cloud_app_type", i);
            if (IfwAppsAct.this.args != null) {
                bundle.putAll(IfwAppsAct.this.args);
            }
            return AppListLoaderHost.createFragment(IfwListFragment.class, bundle);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }
}
