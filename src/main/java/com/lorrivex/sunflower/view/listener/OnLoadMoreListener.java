package com.lorrivex.sunflower.view.listener;

/** The events of a paged list: refresh, and load the next page. */
public interface OnLoadMoreListener extends RecyclerViewListener {
    void onLoadMore(int viewType, int page);

    @Override
    default void onLoadMore() {
        onLoadMore(0, 0);
    }
}
