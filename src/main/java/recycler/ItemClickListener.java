package recycler;

import android.view.View;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

/** Passes a row's clicks and long presses on to the screen, for the parts of them it handles. */
public class ItemClickListener<T> implements OnItemClickListener<T>, ItemLoader<T> {
    private final Object target;

    public ItemClickListener(Object target) {
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(View view, T item) {
        if (target instanceof OnItemClickListener) {
            ((OnItemClickListener<T>) target).onItemClick(view, item);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onItemLongClick(View view, T item) {
        return target instanceof ItemLoader && ((ItemLoader<T>) target).onItemLongClick(view, item);
    }
}
