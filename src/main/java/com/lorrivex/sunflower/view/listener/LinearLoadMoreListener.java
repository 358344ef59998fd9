package com.lorrivex.sunflower.view.listener;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Load-more events of a linear list: each asks for the next page. */
public abstract class LinearLoadMoreListener implements RecyclerViewListener {
    protected final LinearLayoutManager layoutManager;
    private int page;

    public LinearLoadMoreListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract boolean isAtTop();

    public abstract void onLoadMore(int page, int itemCount);

    @Override
    public void onLoadMore() {
        onLoadMore(++page, 0);
    }
}
