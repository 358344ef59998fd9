package com.lorrivex.sunflower.view.listener;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Scroll events of a linear list: after each scroll, the range of items shown. */
public abstract class LinearScrollListener implements RecyclerViewListener {
    protected final LinearLayoutManager layoutManager;

    public LinearScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract boolean isScrolledToTop();

    public abstract void onVisibleItemsChanged(int firstVisibleItemPosition, int lastVisibleItemPosition);
}
