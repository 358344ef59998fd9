package com.lorrivex.sunflower.view;

import android.view.View;

import java.util.ArrayList;

import adapters.AppAdapter;

/** A list adapter that holds its own items; the footer is the load-more view of the list. */
public class SimpleAdapter<T> extends AppAdapter<T> {
    private View footerView;

    public SimpleAdapter() {
        super(new ArrayList<>());
    }

    public void addItem(T item, boolean notify) {
        getItems().add(item);
        if (notify) {
            refresh();
        }
    }

    public int getDataCount() {
        return getItems().size();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setStatusView(View statusView) {
        setFooterView(statusView);
    }

    public void clear() {
        getItems().clear();
    }

    public void notifyItemsChanged() {
        refresh();
    }
}
