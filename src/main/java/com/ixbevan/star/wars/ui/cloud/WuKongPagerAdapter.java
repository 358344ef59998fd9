package com.ixbevan.star.wars.ui.cloud;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorrivex.sunflower.none.ui.base.BaseFragment;
import com.lorrivex.sunflower.none.ui.cloud.WuKongCloudFragment;

/** The user and system app pages of the WuKong cloud rules, or with wuKongType of the replaces. */
public class WuKongPagerAdapter extends CloudPagerAdapter {
    private final boolean wuKongType;

    public WuKongPagerAdapter(FragmentManager fm, boolean wuKongType) {
        super(fm);
        this.wuKongType = wuKongType;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("cloud_app_type", position);
        args.putBoolean("cloud_wu_kong_type", wuKongType);
        return BaseFragment.newInstance(WuKongCloudFragment.class, args);
    }
}
