/*
 * Screen with five tabs of component lists for one app package. start packs a five-item AppItem
 * list, a title and the package into the intent under type 9. readArguments unpacks them into
 * items, and the pager adapter turns each item into a tab. Every tab fragment receives the tab
 * position plus all of the activity's intent extras, so values such as the package reach the
 * fragments.
 */
package com.ixbevan.star.wars.ifw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.u2c8;
import androidx.viewpager.widget.ViewPager;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.util.ActivityLauncher;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.base.BaseFragmentPagerAdapter;
import com.ixbevan.star.wars.databinding.AppsBinding;
import com.ixbevan.star.wars.model.AppItem;
import com.google.android.material.tabs.TabLayout;
import com.tools.core.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AppCmpsAct extends BaseActivity implements ViewPager.OnPageChangeListener {
    private AppsBinding binding;

    public class AppCmpsPagerAdapter extends BaseFragmentPagerAdapter<AppItem> {
        private int cmpType = 0;

        public AppCmpsPagerAdapter(u2c8 fm) {
            super(fm);
        }

        public void setCmpType(int cmpType) {
            this.cmpType = cmpType;
        }

        @Override
        public Fragment ʻ(int position) {
            Bundle args = new Bundle();
            // The extras are copied in after the position, so an extra that also uses the key
            // a_cmp_k would replace the position.
            args.putInt("a_cmp_k", position);
            args.putAll(AppCmpsAct.this.extras);
            // Position 4 is the fifth tab in start's list, and only that tab gets an
            // OtherCmpsFragment; positions 0 to 3 get AppListFragment.
            return position == 4 ? AppListFragment.newInstance(OtherCmpsFragment.class, args) : AppListFragment.newInstance(AppListFragment.class, args);
        }

        @Override
        public CharSequence ʼ(int position) {
            AppItem item = (AppItem) getItemAt(position);
            // An item without a dragName is labelled by its position, so position 3 shows "3 ".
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

    protected List<AppItem> items = new ArrayList();
    private AppCmpsPagerAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // When readArguments rejects the intent, the activity finishes before any layout is set.
        if (!readArguments()) {
            finish();
            return;
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.a3);
        this.viewPager = this.binding.viewPager;
        this.tabLayout = this.binding.tabLayout;
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.ʻ(this);
        // With five tabs and a limit of 5 pages on each side, every page stays in memory once it
        // has been created.
        this.viewPager.setOffscreenPageLimit(5);
        this.adapter = new AppCmpsPagerAdapter(ˑ());
        this.adapter.setCmpType(this.type);
        this.adapter.setItems(this.items);
        this.viewPager.setAdapter(this.adapter);
        a_(0);
    }

    private boolean readArguments() {
        if (getIntent() != null) {
            this.extras = getIntent().getExtras();
        }
        // Falls back to an empty Bundle, so the adapter's putAll always receives a Bundle.
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        this.type = getIntentExtra(Integer.class, "a_type_k").intValue();
        this.title = getIntentExtra(String.class, "a_title_k");
        List toMerge = null;
        Intent intent = getIntent();
        if (intent != null) {
            toMerge = (List) intent.getSerializableExtra("a_data_k");
        }
        // The condition holds only for type 9. That type needs a non-empty a_data_k list, or the
        // method returns false. For any other type the list is ignored, items stays empty, and the
        // method returns true.
        if (this.type != 1 && this.type == 9) {
            if (toMerge == null || toMerge.size() <= 0) {
                return false;
            }
            this.items.addAll(toMerge);
        }
        return true;
    }

    @Override
    public String getTitleText() {
        // Falls back to string ed when no title was passed.
        return TextUtils.isEmpty(this.title) ? getString(R.string.ed) : this.title;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.log(AppCmpsAct.class.getName() + " -> onDestroy()");
    }

    public static void start(Activity context, String title, String pkg) {
        ArrayList<AppItem> apps = new ArrayList<>();
        apps.add(new AppItem(0, context.getString(R.string.d1)));
        apps.add(new AppItem(1, context.getString(R.string.d6)));
        apps.add(new AppItem(2, context.getString(R.string.d5)));
        apps.add(new AppItem(3, context.getString(R.string.d4)));
        apps.add(new AppItem(4, context.getString(R.string.d2)));
        Bundle args = new Bundle();
        args.putInt("a_type_k", 9);
        args.putString("a_title_k", title);
        args.putString("a_pkg_k", pkg);
        args.putSerializable("a_data_k", apps);
        // Sends type 9 with five items, so readArguments always accepts it; 70 is the request code
        // for the result.
        ActivityLauncher.startForResult(context, AppCmpsAct.class, args, 70);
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
