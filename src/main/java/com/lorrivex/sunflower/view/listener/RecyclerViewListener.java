package com.lorrivex.sunflower.view.listener;

/**
 * Events of a WrapperRecyclerView; a screen overrides the ones it needs.
 */
public interface RecyclerViewListener {
    default void onRefresh() {
        refreshRules();
    }

    default void refreshRules() {
    }

    default void onRangeChanged(int size, int itemCount) {
    }

    default void onLoadMore() {
    }

    default void onScrolled(int dx, int dy) {
    }

    default void onEmptyViewClick() {
    }
}
