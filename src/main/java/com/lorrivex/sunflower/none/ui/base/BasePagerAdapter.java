package com.lorrivex.sunflower.none.ui.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A pager of fragments, one page per data item. */
public abstract class BasePagerAdapter<T> extends FragmentPagerAdapter {
    private final List<T> data = new ArrayList<>();

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<T> items) {
        data.clear();
        data.addAll(items);
    }

    public T getData(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
