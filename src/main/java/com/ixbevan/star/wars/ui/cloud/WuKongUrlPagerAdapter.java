package com.ixbevan.star.wars.ui.cloud;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorrivex.sunflower.none.ui.base.BaseFragment;
import com.lorrivex.sunflower.none.ui.cloud.WuKongUrlCloudFragment;

/** The user and system app pages of the WuKong URL cloud rules. */
public class WuKongUrlPagerAdapter extends CloudPagerAdapter {
    public WuKongUrlPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("cloud_app_type", position);
        return BaseFragment.newInstance(WuKongUrlCloudFragment.class, args);
    }
}
