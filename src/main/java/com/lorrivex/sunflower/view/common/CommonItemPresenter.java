package com.lorrivex.sunflower.view.common;

import android.content.Context;
import android.view.View;

import ItemListeners.ItemLoader;

/** The long press of a row of a screen's list: it leaves the press to the row's click. */
public class CommonItemPresenter implements ItemLoader {
    public CommonItemPresenter(Context context) {
    }

    @Override
    public boolean onItemLongClick(View view, Object item) {
        return false;
    }
}
