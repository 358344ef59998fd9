/*
 * Shows a three-page swipeable guide whose pages are filled through data binding, with a dot
 * indicator following the pager. The activity is the single listener for pager scrolling, which it
 * forwards to the indicator, and for every page's next button and two radio groups. Radio choices
 * are written at once to the default shared preferences as string codes, and each newly built page
 * re-checks its groups from those stored values. Pressing next on the last page records that the
 * guide was seen and closes the activity.
 */
package com.lorrivex.sunflower.assistant.ui.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.lorrivex.sunflower.prefs.PrefHelper;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.GuidePageBinding;
import com.ixbevan.star.wars.base.ListPagerAdapter;

import device.rom.util.RomChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 供用户看的向导页
 */
public class GuideActivity extends AppCompatActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Sized in onCreate to the adapter's page count, so its circle count doubles as the page total
     * in onClick.
     */
    private ViewPageDotView dotIndicator;//页面小点
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b8);

        viewPager = (ViewPager) findViewById(R.id.k5);
        GuidePagerAdapter adapter = new GuidePagerAdapter(this);
        adapter.setItems(createPages());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        dotIndicator = (ViewPageDotView) findViewById(R.id.c0);
        dotIndicator.setup(adapter.getCount(), getResources().getDimensionPixelSize(R.dimen.cn));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        dotIndicator.onScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        dotIndicator.onSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        dotIndicator.onScrollStateChanged(state);
    }

    @Override
    public void onClick(View v) {
        // With three pages, a click on index 2 gives 3, which is not below 3, so the guide ends
        // instead of paging.
        int nextPage = viewPager.getCurrentItem() + 1;
        if (nextPage < dotIndicator.getNumOfCircles()) {
            viewPager.setCurrentItem(nextPage, true);
        } else {
            //引导页看完了
            PrefHelper.put("sp_has_show_guide_key", true);
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All pages share this listener, so a change on any page overwrites the same two keys; ids
        // not matched below are ignored.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AndroidApp.getInstance()).edit();
        switch (checkedId) {
            case R.id.fs:
                editor.putString("sp_key_priority", "0").apply();
                break;
            case R.id.ge:
                editor.putString("sp_key_priority", "1").apply();
                break;
            case R.id.fv:
                editor.putString("sp_key_priority", "2").apply();
                break;
            case R.id.g5:
                editor.putString("sp_key_refresh_rate", "0").apply();
                break;
            case R.id.fz:
                editor.putString("sp_key_refresh_rate", "1").apply();
                break;
            case R.id.gd:
                editor.putString("sp_key_refresh_rate", "2").apply();
                break;
        }
    }

    public void restorePriorityChoice(RadioGroup group) {
        // A missing key defaults to "2", and any value other than "0" or "1" also falls through to
        // the third choice.
        String choose = PreferenceManager.getDefaultSharedPreferences(AndroidApp.getInstance()).getString("sp_key_priority", "2");
        if (choose.equals("0")) {
            group.check(R.id.fs);
        } else if (choose.equals("1")) {
            group.check(R.id.ge);
        } else
            group.check(R.id.fv);
    }

    public void restoreRefreshRateChoice(RadioGroup group) {
        // Unlike priority, the default here is "0", yet an unrecognised value still selects the
        // third choice.
        String choose = PreferenceManager.getDefaultSharedPreferences(AndroidApp.getInstance()).getString("sp_key_refresh_rate", "0");
        if (choose.equals("0")) {
            group.check(R.id.g5);
        } else if (choose.equals("1")) {
            group.check(R.id.fz);
        } else {
            group.check(R.id.gd);
        }
    }

    private List<GuidePage> createPages() {
        // Built with an instance initializer on an anonymous subclass; only the first page carries
        // the ROM-specific text, and only the third uses a different last label and a true final
        // flag.
        return new ArrayList<GuidePage>() {
            {
                add(new GuidePage(getString(R.string.c0), getString(R.string.f4), getRomTitle(), getString(R.string.cr), true, false));
                add(new GuidePage(getString(R.string.er), getString(R.string.mc), "", getString(R.string.cr), true, false));
                add(new GuidePage("", getString(R.string.em), getString(R.string.fg), getString(R.string.cq), true, true));
            }
        };
    }

    protected void applyTheme() {
        // Mode 0 picks one style; every other mode value picks the second.
        if (AndroidApp.getThemeMode() == 0) {
            setTheme(R.style.j);
        } else {
            setTheme(R.style.n);
        }
    }

    private String getRomTitle() {
        // Checks run in this order and the first match wins, with a fallback string when none
        // match.
        if (RomChecker.matchesRomHd()) {
            return getString(R.string.hd);
        } else if (RomChecker.matchesRomKv()) {
            return getString(R.string.kv);
        } else if (RomChecker.matchesRomGc()) {
            return getString(R.string.gc);
        } else if (RomChecker.matchesRomGs()) {
            return getString(R.string.gs);
        } else if (RomChecker.matchesRomI4()) {
            return getString(R.string.i4);
        } else if (RomChecker.matchesRomLp()) {
            return getString(R.string.lp);
        } else {
            return getString(R.string.i5);
        }
    }

    private class GuidePagerAdapter extends ListPagerAdapter<GuidePage> {

        public GuidePagerAdapter(Context c) {
            super(c);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GuidePage page = (GuidePage) getItem(position);
            GuidePageBinding binding = GuidePageBinding.inflate(inflater, container, false);
            binding.setPage(page);
            container.addView(binding.getRoot());
            binding.nextButton.setOnClickListener(GuideActivity.this);
            // Listeners are attached before the restore calls, so check() fires onCheckedChanged
            // and writes the stored code back; an unknown priority value is thereby replaced with
            // "2".
            binding.priorityGroup.setOnCheckedChangeListener(GuideActivity.this);
            binding.refreshRateGroup.setOnCheckedChangeListener(GuideActivity.this);
            restorePriorityChoice(binding.priorityGroup);
            restoreRefreshRateChoice(binding.refreshRateGroup);
            // Forces the bound page text onto the views now, before the pager measures the new
            // page.
            binding.executePendingBindings();
            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the binding's root view, so that view is what gets removed
            // here.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity match works because the key object returned by instantiateItem is the page
            // view itself.
            return view == object;
        }
    }
}
