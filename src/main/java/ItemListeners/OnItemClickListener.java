package ItemListeners;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T item);
}
