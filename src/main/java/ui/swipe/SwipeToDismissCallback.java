/*
 * ItemTouchHelper callback that forwards row drags and swipes to an ItemActionListener. Holders
 * that implement ItemTouchViewHolder are told when they are selected and released. Row alpha is
 * lowered while actionState is 1 and reset in clearView.
 */
package ui.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeToDismissCallback extends ItemTouchHelper.Callback {
   /**
    * Receives onMove and onSwiped; the callback itself never touches adapter data.
    */
   private final ItemActionListener listener;

   public SwipeToDismissCallback(ItemActionListener listener) {
      this.listener = listener;
   }

   @Override
   public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      super.clearView(recyclerView, viewHolder);
      // Restores full opacity, since ᵢ may have faded the row during the gesture.
      viewHolder.itemView.setAlpha(1.0F);
      if (viewHolder instanceof ItemTouchViewHolder) {
         ((ItemTouchViewHolder)viewHolder).onItemClear();
      }

   }

   // Grids drag in all four directions; lists drag up/down and swipe left/right.
   @Override
   public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      return recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.Callback.ᵔ(15, 0) : ItemTouchHelper.Callback.ᵔ(3, 48);
   }

   @Override
   public void ᐧᐧ(RecyclerView.ViewHolder viewHolder, int actionState) {
      if (actionState != 0 && viewHolder instanceof ItemTouchViewHolder) {
         ((ItemTouchViewHolder)viewHolder).onItemSelected();
      }

      super.ᐧᐧ(viewHolder, actionState);
   }

   @Override
   public void ᴵᴵ(RecyclerView.ViewHolder viewHolder, int direction) {
      this.listener.onSwiped(viewHolder.ˎ());
   }

   // While swiping, fade the item out as it moves sideways.
   @Override
   public void ᵢ(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      if (actionState == 1) {
         // Alpha falls linearly with horizontal distance: on a 400 px row, dX = -100 gives 1 -
         // 100/400 = 0.75, and dX = ±400 gives 0. The super call is skipped in this state, so the
         // translation is set here directly.
         float alpha = 1.0F - Math.abs(dX) / viewHolder.itemView.getWidth();
         viewHolder.itemView.setAlpha(alpha);
         viewHolder.itemView.setTranslationX(dX);
      } else {
         super.ᵢ(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
      }

   }

   @Override
   public boolean ﾞ(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
      // A move is refused when the two holders' י() values differ; otherwise both ˎ() values go to
      // the listener and true is returned.
      if (source.י() != target.י()) {
         return false;
      } else {
         this.listener.onMove(source.ˎ(), target.ˎ());
         return true;
      }
   }

   @Override
   public boolean ᐧ() {
      return false;
   }

   @Override
   public boolean ᴵ() {
      return true;
   }
}
