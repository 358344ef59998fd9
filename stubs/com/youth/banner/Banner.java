// Stand-in for com.youth.banner.Banner (banner library, published as an AAR only): shows one page of its adapter
// with a row of dots under it; once started it turns to the next page every three seconds until stopped.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {
    private BA adapter;
    private int current;
    private View page;
    private View.OnClickListener pageClickListener;
    private int selectedColor = 0xFF000000;
    private int normalColor = 0xFF9E9E9E;
    private final LinearLayout dots;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showPage(current + 1);
            postDelayed(this, 3000);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public Banner setAdapter(BA adapter) {
        this.adapter = adapter;
        showPage(0);
        return this;
    }

    public BA getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /** The listener of a click on a page. */
    public Banner ᵔ(Object listener) {
        pageClickListener = (View.OnClickListener) listener;
        if (page != null) {
            page.setOnClickListener(pageClickListener);
        }
        return this;
    }

    /** The color resource of the current page's dot. */
    public Banner ᐧᐧ(int colorRes) {
        selectedColor = getContext().getColor(colorRes);
        showPage(current);
        return this;
    }

    /** The color resource of the other pages' dots. */
    public Banner ﹶ(int colorRes) {
        normalColor = getContext().getColor(colorRes);
        showPage(current);
        return this;
    }

    /** Starts turning the pages. */
    public Banner ʼʼ() {
        removeCallbacks(turn);
        postDelayed(turn, 3000);
        return this;
    }

    /** Stops turning the pages. */
    public Banner ʿʿ() {
        removeCallbacks(turn);
        return this;
    }

    @SuppressWarnings("unchecked")
    private void showPage(int position) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        current = position % count;
        RecyclerView.Adapter<RecyclerView.ViewHolder> pages = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        RecyclerView.ViewHolder holder = pages.onCreateViewHolder(this, pages.getItemViewType(current));
        pages.onBindViewHolder(holder, current);
        removeView(page);
        page = holder.itemView;
        page.setOnClickListener(pageClickListener);
        addView(page, 0);
        dots.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(i == current ? selectedColor : normalColor);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            dots.addView(dot, params);
        }
    }
}
