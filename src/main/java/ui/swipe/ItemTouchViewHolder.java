/*
 * Hooks that let a view holder react when SwipeToDismissCallback selects or clears it.
 */
package ui.swipe;

public interface ItemTouchViewHolder {
   void onItemSelected();

   void onItemClear();
}
