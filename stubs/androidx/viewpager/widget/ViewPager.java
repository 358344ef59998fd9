// Stand-in for androidx.viewpager.widget.ViewPager (Google Maven only): a plain FrameLayout holding its current page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> adapterListeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPageChangeListener {
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        default void onPageSelected(int position) {
        }

        default void onPageScrollStateChanged(int state) {
        }

        default void ʼ(int value) {
        }

        /** Page selected. */
        default void ʽ(int position) {
        }
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = this.adapter;
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null && adapter.getCount() > 0) {
            adapter.showPage(this, 0);
        }
        for (OnAdapterChangeListener listener : adapterListeners) {
            listener.onAdapterChanged(this, old, adapter);
        }
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterListeners.add(listener);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        currentItem = item;
        adapter.showPage(this, item);
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
            listener.ʽ(item);
        }
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItem(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void ʽ(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void O000000o(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    /** Only the current page is kept here, whatever the limit. */
    public void setOffscreenPageLimit(int limit) {
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        listeners.clear();
        addOnPageChangeListener(listener);
    }
}
