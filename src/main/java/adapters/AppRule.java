package adapters;

import java.util.Collections;
import java.util.List;

import ItemListeners.CheckInfo;
import ItemListeners.ItemLoader;
import ui.swipe.ItemActionListener;
import ui.swipe.ViewHolderListener;

/** A list whose rows can be dragged to another place (a long press starts the drag) or swiped away. */
public class AppRule<T> extends AppAdapter<T> implements ItemActionListener {
    private ViewHolderListener listener;

    public AppRule(List<T> items) {
        super(items);
    }

    public void setListener(ViewHolderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CheckInfo holder, int position) {
        super.onBindViewHolder(holder, position);
        if (listener != null) {
            holder.binding.setVariable(29, (ItemLoader<T>) (v, item) -> {
                listener.onViewHolder(holder);
                return true;
            });
            holder.binding.executePendingBindings();
        }
    }

    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        Collections.swap(getItems(), fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(int position) {
        getItems().remove(position);
        refresh();
    }
}
