/*
 * Pager screen of app lists whose fragments depend on the type extra. readArguments reads the
 * type, title and, for type 9, a required AppItem list from the intent. The adapter then builds a
 * tab per item: IfwAppsFragment with the intent extras merged in when the type is 9, otherwise
 * CloudAppsFragment with only the tab position.
 */
package com.ixbevan.star.wars.ifw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.u2c8;
import androidx.viewpager.widget.ViewPager;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.base.BaseFragmentPagerAdapter;
import com.ixbevan.star.wars.databinding.AppsBinding;
import com.ixbevan.star.wars.model.AppItem;
import com.ixbevan.star.wars.ui.cloud.CloudAppsFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class IfwAppsAct extends BaseActivity implements ViewPager.OnPageChangeListener {
    private AppsBinding binding;

    public class IfwAppsPagerAdapter extends BaseFragmentPagerAdapter<AppItem> {
        private int cmpType = 0;

        public IfwAppsPagerAdapter(u2c8 fm) {
            super(fm);
        }

        public void setCmpType(int cmpType) {
            this.cmpType = cmpType;
        }

        @Override
        public Fragment ʻ(int position) {
            Bundle args = new Bundle();
            // Any type other than 9 yields a CloudAppsFragment whose only argument is the tab
            // position under cloud_app_type.
            if (this.cmpType != 9) {
                args.putInt("cloud_app_type", position);
                return CloudAppsFragment.newInstance(CloudAppsFragment.class, args);
            }
            args.putInt("cloud_app_type", position);
            // extras is not replaced with an empty Bundle in this class, so it is checked here
            // before being merged. Because it is merged after the position, an extra also named
            // cloud_app_type would override the position.
            if (IfwAppsAct.this.extras != null) {
                args.putAll(IfwAppsAct.this.extras);
            }
            return IfwAppsFragment.newInstance(IfwAppsFragment.class, args);
        }

        @Override
        public CharSequence ʼ(int position) {
            AppItem item = (AppItem) getItemAt(position);
            // The same fallback label as AppCmpsAct: an item without a dragName at position 2
            // shows "2 ".
            if (TextUtils.isEmpty(item.dragName)) {
                return position + " ";
            }
            return item.dragName;
        }
    }

    private Bundle extras;
    private TabLayout tabLayout;
    private String title;
    private int type;
    private ViewPager viewPager;
    private IfwAppsPagerAdapter adapter;
    protected List<AppItem> items = new ArrayList();

    @Override
    public void initView(Bundle savedInstanceState) {
        // When the intent is rejected, the activity finishes before the layout is inflated.
        if (!readArguments()) {
            finish();
            return;
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.a3);
        this.viewPager = this.binding.viewPager;
        this.tabLayout = this.binding.tabLayout;
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.ʻ(this);
        this.adapter = new IfwAppsPagerAdapter(ˑ());
        // The type chosen here decides which fragment class every tab gets.
        this.adapter.setCmpType(this.type);
        this.adapter.setItems(this.items);
        this.viewPager.setAdapter(this.adapter);
        a_(0);
    }

    private boolean readArguments() {
        if (getIntent() != null) {
            this.extras = getIntent().getExtras();
        }
        this.type = getIntentExtra(Integer.class, "a_type_k").intValue();
        this.title = getIntentExtra(String.class, "a_title_k");
        List<AppItem> mList = null;
        Intent intent = getIntent();
        if (intent != null) {
            mList = (List) intent.getSerializableExtra("a_data_k");
        }
        // Only type 9 requires a non-empty a_data_k list and copies it into items; any other type
        // leaves items empty and is accepted.
        if (this.type != 1 && this.type == 9) {
            if (mList == null || mList.size() <= 0) {
                return false;
            }
            this.items.addAll(mList);
        }
        return true;
    }

    @Override
    public String getTitleText() {
        // Shows string ed when the intent carried no title.
        return TextUtils.isEmpty(this.title) ? getString(R.string.ed) : this.title;
    }

    @Override
    public void a_(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void ʼ(int state) {
    }
}
