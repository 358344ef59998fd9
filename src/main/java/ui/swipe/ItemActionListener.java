/*
 * Receives position-based move and swipe events from SwipeToDismissCallback.
 */
package ui.swipe;

public interface ItemActionListener {
   boolean onMove(int fromPosition, int toPosition);

   void onSwiped(int position);
}
