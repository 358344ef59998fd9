package com.lorrivex.sunflower.none.ui;

import android.os.Bundle;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import settings.SettingsFragment;

public class SettingsActivity extends BaseActivity {

    @Override
    public String getAppName() {
        return getString(R.string.nav_item_setting);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.act_setting);

        if (savedInstanceState == null) {
            SettingsFragment settingsFragment = SettingsFragment.newInstance(null);
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, settingsFragment).commitAllowingStateLoss();
        }
    }
}
