/*
 * RecyclerView adapter for a reorderable list of tabs. Each row shows a name, an icon, an enabled
 * checkbox, and a drag handle. Touching the handle and clicking the status area are both reported
 * to an optional OnItemActionListener. When a SwipeCallback reports a move, the adapter swaps the
 * two entries in the shared item list and saves the resulting id order to preferences.
 */
package app.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.DragItem;

import java.util.Collections;
import java.util.List;

import app.common.PrefsHelper;
import clip.SwipeCallback;

public class TabDragAdapter extends RecyclerView.Adapter<TabDragAdapter.TabViewHolder> implements SwipeCallback.Listener {

  private Context context;

  /**
   * The caller's list itself, which is reordered in place by onItemMove.
   */
  private List<DragItem> items;

  /**
   * May stay null; every callback checks for null before using it.
   */
  OnItemActionListener itemListener;


  public TabDragAdapter(Context context, List<DragItem> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public void onItemMove(RecyclerView.u2bcu2bc_2 source, RecyclerView.u2bcu2bc_2 target) {
    int fromPosition = source.getAdapterPosition();
    int toPosition = target.getAdapterPosition();
    // Both positions must be inside the list before the swap. Collections.swap exchanges only the
    // two entries, so one step of a drag moves an item by one position.
    if (fromPosition < items.size() && toPosition < items.size()) {
      Collections.swap(items, fromPosition, toPosition);
      notifyItemMoved(fromPosition, toPosition);

      // Persist the new tab order as a comma-separated list of ids
      StringBuilder builder = new StringBuilder();
      for (DragItem item : items) {
        // For example, ids 3, 1 and 2 are stored as "3,1,2," with a trailing comma.
        builder.append(item.dragId).append(",");
      }
      PrefsHelper.putString("sp_tab_sequence_key", builder.toString());

    }
  }

  @Override
  public void onDragStart(RecyclerView.u2bcu2bc_2 viewHolder) {
  }

  @Override
  public void onDragEnd(RecyclerView.u2bcu2bc_2 viewHolder) {
  }


  @Override
  public TabDragAdapter.TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.drag_rv_item, parent, false);

    return new TabViewHolder(view);
  }

  @Override
  public void onBindViewHolder(TabDragAdapter.TabViewHolder holder, int position) {
    DragItem item = items.get(position);
    holder.tabName.setText(item.dragName);
    holder.tabIcon.setImageResource(item.dragIcon);
    // The checkbox is disabled for the item whose dragId is 4, so that row cannot be toggled by
    // touch.
    holder.statusCheckBox.setEnabled(item.dragId != 4);
    holder.statusCheckBox.setChecked(item.isEnable);
  }

  public void setItemListener(OnItemActionListener l) {
    this.itemListener = l;
  }

  @Override
  public int getItemCount() {
    // Returns 0 when the list is null or empty.
    return items != null && items.size() > 0 ? items.size() : 0;
  }


  public class TabViewHolder extends RecyclerView.ViewHolder {

    ImageView dragHandle;
    ImageView tabIcon;
    TextView tabName;
    LinearLayout statusLayout;
    CheckBox statusCheckBox;
    boolean selected = false;

    public TabViewHolder(View view) {
      super(view);
      dragHandle = view.findViewById(R.id.iv_drag);
      tabIcon = view.findViewById(R.id.tab_icon);
      tabName = view.findViewById(R.id.tab_name);
      statusLayout = view.findViewById(R.id.ll_status);
      statusCheckBox = view.findViewById(R.id.cb_status);

      // Reports the touch only on ACTION_DOWN. Returning true consumes every event, so the
      // handle's touches do not reach the row behind it.
      dragHandle.setOnTouchListener(new View.OnTouchListener() {


        @Override
        public boolean onTouch(View view, MotionEvent event) {
          if (itemListener != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            itemListener.onDragHandleTouch(TabViewHolder.this);
          }
          return true;
        }

      });

      // Passes the row's current adapter position to the listener, which decides what the click
      // does. This code does not change the checkbox state.
      statusLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (itemListener != null) {
              itemListener.onItemClick(view, getAdapterPosition());
            }
          }
        });

    }
  }


  public interface OnItemActionListener {

    void onItemClick(View itemView, int postion);

    void onDragHandleTouch(RecyclerView.ViewHolder holder);
  }

}
