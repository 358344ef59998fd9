package listeners;

import com.lorrivex.sunflower.view.listener.RecyclerViewListener;

/** The events of a screen's list: its data changed, or the next page is wanted. */
public interface ActionListener extends RecyclerViewListener {
    void onDataChanged();

    void onLoadMore(int page, int count);
}
