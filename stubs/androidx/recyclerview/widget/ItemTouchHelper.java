// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (recyclerview, Google Maven only): the row picked by
// startDrag follows the finger over the other rows, and each row it reaches is reported to the callback as a move.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class ItemTouchHelper extends RecyclerView.ItemDecoration {
    private final Callback callback;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder dragged;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.touchHelper = this;
    }

    public void startDrag(RecyclerView.ViewHolder holder) {
        if (dragged != holder) {
            dragged = holder;
            callback.ᐧᐧ(holder, 2);
        }
    }

    boolean isDragging() {
        return dragged != null;
    }

    boolean onTouch(MotionEvent e) {
        if (dragged == null) {
            return false;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RecyclerView.ViewHolder target = recyclerView.findHolderUnder(e.getY());
            if (target != null && target != dragged) {
                callback.ﾞ(recyclerView, dragged, target);
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            callback.clearView(recyclerView, dragged);
            dragged = null;
        }
        return true;
    }

    public abstract static class Callback {
        public static int ᵔ(int dragFlags, int swipeFlags) {
            return swipeFlags << 8 | dragFlags << 16;
        }

        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return 0;
        }

        public boolean ﾞ(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            return false;
        }

        public void ᐧᐧ(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        public void ᴵᴵ(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        public void ᵢ(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                      int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }

        public boolean ᐧ() {
            return true;
        }

        public boolean ᴵ() {
            return true;
        }
    }
}
