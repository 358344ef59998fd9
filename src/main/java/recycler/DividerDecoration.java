package recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A line between the rows of a list, optionally also above the first and below the last. */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final boolean first;
    private final boolean last;

    public DividerDecoration(Context context, int orientation, boolean first, boolean last) {
        this(0x1F000000, Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)), first, last);
    }

    DividerDecoration(int color, int size, boolean first, boolean last) {
        paint.setColor(color);
        this.size = size;
        this.first = first;
        this.last = last;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        int n = parent.getChildCount();
        for (int i = 0; i < n; i++) {
            View child = parent.getChildAt(i);
            if (i == 0 && first) c.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getTop() + size, paint);
            if (i < n - 1 || last) c.drawRect(child.getLeft(), child.getBottom() - size, child.getRight(), child.getBottom(), paint);
        }
    }

    public static class Builder {
        private int color = 0x1F000000;
        private int size = 1;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(color, size, false, false);
        }
    }
}
