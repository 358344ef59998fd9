package com.lorrivex.sunflower.view;

import android.view.View;

import com.lorrivex.sunflower.view.common.CommonItemPresenter;

/** A list adapter that holds its own items; changes show on notifyItemsChanged. */
public class RecyclerAdapter<T> extends SimpleAdapter<T> {

    public void notifyItemsChanged() {
        refresh();
    }

    public void setPresenter(CommonItemPresenter presenter) {
        setItemLoader(presenter);
    }

    public void notifyDataChanged() {
        refresh();
    }

    public void showLoadingMore() {
        showFooter(View.VISIBLE);
    }

    public void showLoadComplete() {
        showFooter(View.GONE);
    }

    public void showNoMore() {
        showFooter(View.GONE);
    }

    /** No items: the list shows its empty view. */
    public void showEmpty() {
        clear();
        refresh();
    }

    private void showFooter(int visibility) {
        if (getFooterView() != null) {
            getFooterView().setVisibility(visibility);
        }
    }
}
