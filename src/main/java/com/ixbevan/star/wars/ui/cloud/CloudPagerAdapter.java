package com.ixbevan.star.wars.ui.cloud;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorrivex.sunflower.none.ui.base.BaseFragment;
import com.lorrivex.sunflower.none.ui.base.BasePagerAdapter;
import com.lorrivex.sunflower.none.ui.cloud.BaJieCloudFragment;
import com.lorrivex.sunflower.none.ui.cloud.ProxyCloudFragment;

import java.util.List;

/** The user and system app pages of the BaJie cloud rules, or with proxy of the ShaSeng ones. */
public class CloudPagerAdapter extends BasePagerAdapter<String> {
    private boolean proxy;

    public CloudPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(List<String> titles) {
        setData(titles);
    }

    public void setProxy(boolean proxy) {
        this.proxy = proxy;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getData(position);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("cloud_app_type", position);
        Class<? extends Fragment> page = proxy ? ProxyCloudFragment.class : BaJieCloudFragment.class;
        return BaseFragment.newInstance(page, args);
    }
}
