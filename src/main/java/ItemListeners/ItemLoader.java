package ItemListeners;

import android.view.View;

/** Long-press handler of a list row; returns whether the press was consumed. */
public interface ItemLoader<T> {
    boolean onItemLongClick(View view, T item);
}
