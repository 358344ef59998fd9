// Stand-in for androidx.recyclerview.widget.DividerItemDecoration (Google Maven only): a thin line below each row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    private final Paint paint = new Paint();
    private final int size;

    public DividerItemDecoration(Context context, int orientation) {
        paint.setColor(0x1F000000);
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom() - size, child.getRight(), child.getBottom(), paint);
        }
    }
}
