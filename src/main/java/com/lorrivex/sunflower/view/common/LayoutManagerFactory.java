package com.lorrivex.sunflower.view.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LayoutManagerFactory {
    private static final LayoutManagerFactory INSTANCE = new LayoutManagerFactory();

    public static LayoutManagerFactory getInstance() {
        return INSTANCE;
    }

    public LinearLayoutManager createLinear(Context context) {
        return new LinearLayoutManager(context);
    }
}
