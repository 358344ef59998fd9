package com.ixbevan.star.wars.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A pager adapter over a list: one page per item, made by the subclass. */
public abstract class PagerListAdapter<T> extends PagerAdapter {
    protected final LayoutInflater inflater;
    private final List<T> items = new ArrayList<>();

    public PagerListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
