// Stand-in for androidx.recyclerview.widget.RecyclerView (Google Maven only): binds every adapter item into a vertical
// stack, each row at the height it needs; rows past the list's bottom are reached by scrolling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    ItemTouchHelper touchHelper;
    private float lastY;
    private boolean scrolling;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        bindItems();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Every item is laid out at once, so there is nothing to scroll to. */
    public void scrollToPosition(int position) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        invalidate();
    }

    public void ˉ(ItemDecoration decor) {
        addItemDecoration(decor);
    }

    void bindItems() {
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
                ViewHolder holder = adapter.createAndBind(this, i);
                holders.add(holder);
                addView(holder.itemView);
                adapter.onViewAttachedToWindow(holder);
            }
        }
    }

    void moveItem(int from, int to) {
        View view = getChildAt(from);
        removeViewAt(from);
        addView(view, to);
        holders.add(to, holders.remove(from));
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
    }

    /** The holder of the row under y, or null. */
    ViewHolder findHolderUnder(float y) {
        y += getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (y >= child.getTop() && y < child.getBottom()) {
                return holders.get(i);
            }
        }
        return null;
    }

    public boolean ʼˈ() {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return touchHelper != null && touchHelper.isDragging() || scroll(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return touchHelper != null && touchHelper.onTouch(e) || scroll(e)
                || e.getActionMasked() == MotionEvent.ACTION_DOWN && computeVerticalScrollRange() > getHeight()
                || super.onTouchEvent(e);
    }

    /** A finger moved up or down by more than the touch slop scrolls the rows with it. */
    private boolean scroll(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
            scrolling = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrolling |= Math.abs(e.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (scrolling) {
                scrollBy(0, (int) (lastY - e.getY()));
                lastY = e.getY();
            }
        }
        return scrolling;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST && getMeasuredHeight() > size) {
            setMeasuredDimension(getMeasuredWidth(), size);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        int rows = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getBottom();
        return Math.max(rows + getPaddingBottom(), getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, computeVerticalScrollRange() - getHeight())));
    }

    /** Scrolls the part of a row that is asked for into sight, as a list does. */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        int before = getScrollY();
        int bottom = child.getTop() + rect.bottom;
        if (bottom > getScrollY() + getHeight()) {
            scrollTo(0, bottom - getHeight());
        }
        int top = child.getTop() + rect.top;
        if (top < getScrollY()) {
            scrollTo(0, top);
        }
        return getScrollY() != before;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decor : decorations) {
            decor.onDrawOver(canvas, this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewAttachedToWindow(ViewHolder holder) {
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindItems();
            }
        }

        public final void notifyItemMoved(int from, int to) {
            if (recyclerView != null) {
                recyclerView.moveItem(from, to);
            }
        }

        VH createAndBind(ViewGroup parent, int position) {
            int viewType = getItemViewType(position);
            VH holder = onCreateViewHolder(parent, viewType);
            holder.position = position;
            holder.viewType = viewType;
            onBindViewHolder(holder, position);
            return holder;
        }
    }

    /** The holder type that the callbacks of clip.SwipeCallback are written with. */
    public abstract static class u2bcu2bc_2 {
        int position = -1;
        int viewType;

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ViewHolder extends u2bcu2bc_2 {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int ˎ() {
            return position;
        }

        public final int י() {
            return viewType;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
        public void onDrawOver(Canvas c, RecyclerView parent) {
        }
    }
}
