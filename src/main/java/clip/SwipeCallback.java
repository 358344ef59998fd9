/*
 * Forwards RecyclerView drag events to a Listener. ﾞ reports each move and returns true. ᐧᐧ
 * reports a start for any non-zero actionState. ʽ reports an end unless recyclerView.ʼˈ() returns
 * true. ᐧ and ᴵ return false, and ᴵᴵ does nothing.
 */
package clip;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u2c8_2;

public class SwipeCallback extends u2c8_2.u2bf_2 {

    /**
     * Set once by the constructor without a null check, so a null listener throws on the first
     * forwarded event.
     */
    private Listener listener;

    public SwipeCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean ᐧ() {
        return false;
    }

    @Override
    public boolean ᴵ() {
        return false;
    }

    @Override
    public int ˎ(RecyclerView recyclerView, RecyclerView.u2bcu2bc_2 viewHolder) {
        //拖拽的标志,上下拖动
        final int dragFlags = ᵔ(3, 0);
        return dragFlags;
    }

    @Override
    public boolean ﾞ(RecyclerView recyclerView, RecyclerView.u2bcu2bc_2 source, RecyclerView.u2bcu2bc_2 target) {
        listener.onItemMove(source, target);
        return true;
    }

    @Override
    public void ᐧᐧ(RecyclerView.u2bcu2bc_2 viewHolder, int actionState) {
        // The superclass runs before the listener is told, in both this override and ʽ.
        super.ᐧᐧ(viewHolder, actionState);
        if (actionState != 0) {
            listener.onDragStart(viewHolder);
        }
    }

    @Override
    public void ᴵᴵ(RecyclerView.u2bcu2bc_2 viewHolder, int direction) {
    }

    @Override
    public void ʽ(RecyclerView recyclerView, RecyclerView.u2bcu2bc_2 viewHolder) {
        super.ʽ(recyclerView, viewHolder);
        // When ʼˈ() returns true, onDragEnd is not sent for this call.
        if (!recyclerView.ʼˈ()) {
            listener.onDragEnd(viewHolder);
        }
    }

    public interface Listener {
        void onDragStart(RecyclerView.u2bcu2bc_2 viewHolder);

        void onDragEnd(RecyclerView.u2bcu2bc_2 viewHolder);

        void onItemMove(RecyclerView.u2bcu2bc_2 source, RecyclerView.u2bcu2bc_2 target);
    }
}
