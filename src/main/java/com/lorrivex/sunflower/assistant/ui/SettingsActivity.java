/*
 * Hosts SettingsFragment in the container R.id.gi and sets the screen title.
 */
package com.lorrivex.sunflower.assistant.ui;

import android.os.Bundle;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.ixbevan.star.wars.R;

public class SettingsActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.b5);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            SettingsFragment fragment = SettingsFragment.newInstance(null);
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            getFragmentManager().beginTransaction().replace(R.id.gi, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.ni);
    }
}
