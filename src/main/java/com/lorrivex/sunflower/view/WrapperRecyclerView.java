package com.lorrivex.sunflower.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.view.listener.RecyclerViewListener;

/**
 * A RecyclerView with an empty view shown while its adapter has no items. Dragging down at the top
 * starts a refresh and dragging up at the end loads more, each until the screen reports it done.
 */
public class WrapperRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private View emptyView;
    private RecyclerViewListener listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public WrapperRecyclerView(Context context) {
        this(context, null);
    }

    public WrapperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                showContent();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                showContent();
            }
        });
        recyclerView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (listener != null) {
                listener.onScrolled(x - oldX, y - oldY);
            }
        });
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        showContent();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void setLinearLayoutOnScrollListener(RecyclerViewListener listener) {
        setRecyclerViewListener(listener);
    }

    public void setRecyclerViewListener(RecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmptyViewClick();
            }
        });
        addView(view);
        showContent();
    }

    /** Shows the list, or the empty view when the adapter has no items. */
    public void showContent() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean empty = emptyView != null && adapter != null && adapter.getItemCount() == 0;
        recyclerView.setVisibility(empty ? GONE : VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    public void enableRefresh() {
        refreshEnabled = true;
    }

    public void disableRefresh() {
        refreshEnabled = false;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void disableLoadMore() {
        loadMoreEnabled = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void initRefresh() {
        enableRefresh();
    }

    public void initLoadMore() {
        loadMoreEnabled = true;
    }

    public void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && refreshEnabled && !refreshing && !recyclerView.canScrollVertically(-1)) {
                refreshing = true;
                listener.onRefresh();
            } else if (dy < -slop && loadMoreEnabled && !loadingMore && !recyclerView.canScrollVertically(1)) {
                loadingMore = true;
                listener.onLoadMore();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** A vertical list when no layout manager was set. */
    public void enableDefaultLayout() {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
        }
    }

    public void setRefreshEnabled() {
        enableRefresh();
    }
}
