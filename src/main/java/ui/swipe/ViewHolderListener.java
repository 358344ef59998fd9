/*
 * Single-method callback that hands a RecyclerView view holder to its implementer.
 */
package ui.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderListener {
   void onViewHolder(RecyclerView.ViewHolder viewHolder);
}
