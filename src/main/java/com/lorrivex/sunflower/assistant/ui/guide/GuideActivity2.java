/*
 * Runs a swipeable multi-page setup guide whose pages can each edit two radio-button preferences.
 * A pager adapter inflates one data-bound view per page, wires its next button and both radio
 * groups back to this activity, and pre-checks the radios from default SharedPreferences. Pager
 * scroll events are forwarded to a ViewPageDotView, whose circle count also decides when the next
 * button finishes the guide. Finishing stores a "guide shown" flag through Prefs. The theme must
 * be applied before super.onCreate and before any layout is inflated.
 */
package com.lorrivex.sunflower.assistant.ui.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorrivex.sunflower.none.ui.AppConfig;
import app.common.PrefsHelper;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.base.PagerListAdapter;
import com.ixbevan.star.wars.databinding.GuideItemBinding;

import java.util.ArrayList;
import java.util.List;

import system.device.vendor.Rom;

public class GuideActivity2 extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ViewPageDotView dotView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme only affects views inflated after it, so it has to come before super.onCreate
        // and setContentView.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.br);
        viewPager = (ViewPager) findViewById(R.id.sk);

        final GuidePagerAdapter adapter = new GuidePagerAdapter(this);
        adapter.setItems(createGuidePages());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        dotView = (ViewPageDotView) findViewById(R.id.eu);
        // The dot count comes from the adapter, so the number of dots always matches the pages
        // built by createGuidePages.
        dotView.setCircles(adapter.getCount(), getResources().getDimensionPixelSize(R.dimen.d9));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        dotView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        dotView.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        dotView.onPageScrollStateChanged(state);
    }

    @Override
    public void onClick(View v) {
        // The next button advances one page. With three pages, pressing it on page index 2 gives
        // pageIndex 3, which is not below 3, so the guide records the flag and closes.
        int pageIndex = viewPager.getCurrentItem() + 1;
        if (pageIndex < dotView.getNumOfCircles()) {
            viewPager.setCurrentItem(pageIndex, true);
        } else {
            PrefsHelper.put("sp_has_show_guide_key", true);
            finish();
        }

    }

    /**
     * One listener serves both radio groups on every page, since each button id maps to exactly
     * one key. Values are stored as strings "0" to "3" and read back by the init methods below.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AndroidApp.getInstance());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (checkedId){
            case R.id.lq: editor.putString("sp_key_priority", "0").apply(); break;
            case R.id.lv: editor.putString("sp_key_priority", "2").apply(); break;
            case R.id.mt: editor.putString("sp_key_priority", "1").apply(); break;
            case R.id.m9: editor.putString("sp_key_refresh_rate", "0").apply(); break;
            case R.id.lz: editor.putString("sp_key_refresh_rate", "1").apply(); break;
            case R.id.mp: editor.putString("sp_key_refresh_rate", "2").apply(); break;
            case R.id.m_: editor.putString("sp_key_refresh_rate", "3").apply(); break;
        }
    }

    public void initPriorityRadio(RadioGroup radioGroup) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AndroidApp.getInstance());
        // Falls back to AppConfig's default when nothing is stored. Any value other than "0" or
        // "1" selects lv, which onCheckedChanged stores as "2".
        String value = sharedPreferences.getString("sp_key_priority", ""+ AppConfig.getDefaultPriority());
        if (value.equals("0")) {
            radioGroup.check(R.id.lq);
        } else if (value.equals("1")) {
            radioGroup.check(R.id.mt);
        } else {
            radioGroup.check(R.id.lv);
        }
    }

    public void initRefreshRadio(RadioGroup radioGroup) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AndroidApp.getInstance());
        // Unlike priority, an unrecognised value here leaves every refresh-rate radio unchecked.
        String value = sharedPreferences.getString("sp_key_refresh_rate", ""+AppConfig.getDefaultRefreshRate());

        if (value.equals("0")) {
            radioGroup.check(R.id.m9);
        } else if (value.equals("1")) {
            radioGroup.check(R.id.lz);
        } else if (value.equals("2")) {
            radioGroup.check(R.id.mp);
        } else if (value.equals("3")) {
            radioGroup.check(R.id.m_);
        }
    }

    private List<GuidePage> createGuidePages() {

        // The pages appear in list order, and the last one uses a different button label and a
        // true final flag. The first page also carries the device-specific hint from getRomHint.
        return new ArrayList<GuidePage>() {{
            add(new GuidePage(getString(R.string.cp), getString(R.string.hz), getRomHint(), getString(R.string.dw), true, false));
            add(new GuidePage(getString(R.string.h9), getString(R.string.wm), "", getString(R.string.dw), true, false));
            add(new GuidePage("", getString(R.string.h0), getString(R.string.iy),getString(R.string.dv), true,true));
        }};

    }

    protected void applyTheme() {
        if (AndroidApp.getThemeMode() == 3) {
            setTheme(R.style.o);
        } else if (AndroidApp.getThemeMode() == 0) {
            setTheme(R.style.k);
        } else {
            setTheme(R.style.r);
        }
    }

    /**
     * The checks run in order and the first Rom test that matches wins; a device that matches none
     * gets the generic oi string.
     */
    private String getRomHint() {
        if(Rom.isMiui()){
            return getString(R.string.ma);
        } else if(Rom.isSmartisan()){
            return getString(R.string.sn);
        } else if(Rom.isEmui()){
            return getString(R.string.kd);
        } else if(Rom.isFlyme()){
            return getString(R.string.l0);
        } else if(Rom.isOppo()){
            return getString(R.string.oh);
        } else if(Rom.isVivo()){
            return getString(R.string.u0);
        }else {
            return getString(R.string.oi);
        }
    }
    private class GuidePagerAdapter extends PagerListAdapter<GuidePage> {

        public GuidePagerAdapter(Context context) {
            super(context);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GuidePage page = getItem(position);

            // Each page gets its own binding, so every page has its own button and radio groups.
            GuideItemBinding dataBinding = GuideItemBinding.inflate(inflater, container, false);
            dataBinding.setPage(page);
            container.addView(dataBinding.getRoot());

            dataBinding.nextButton.setOnClickListener(GuideActivity2.this);
            // The listeners are set before the init calls below. Because RadioGroup.check notifies
            // the listener, the value shown at startup is also written back to preferences right
            // away.
            dataBinding.priorityGroup.setOnCheckedChangeListener(GuideActivity2.this);
            dataBinding.refreshRateGroup.setOnCheckedChangeListener(GuideActivity2.this);

            initPriorityRadio(dataBinding.priorityGroup);
            initRefreshRadio(dataBinding.refreshRateGroup);

            // Applies the page data to the views now rather than on the next frame, so the
            // returned page is complete as soon as the pager adds it.
            dataBinding.executePendingBindings();
            return dataBinding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the binding's root view as the page key, so identity
            // comparison is enough.
            return view == object;
        }
    }
}
