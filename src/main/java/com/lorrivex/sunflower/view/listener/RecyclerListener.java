package com.lorrivex.sunflower.view.listener;

/** The events of a list that reloads its items when it is refreshed. */
public interface RecyclerListener extends RecyclerViewListener {
    void loadItems();

    @Override
    default void onRefresh() {
        loadItems();
    }
}
