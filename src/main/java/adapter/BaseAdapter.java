package adapter;

import com.lorrivex.sunflower.view.listener.RecyclerViewListener;

import java.util.ArrayList;
import java.util.List;

import ItemListeners.CheckInfo;
import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import adapters.AppAdapter;
import recycler.ItemClickListener;

/**
 * An AppAdapter that keeps its own list. With loading enabled, showing the last row asks the
 * action listener for more.
 */
public class BaseAdapter<T> extends AppAdapter<T> {
    private final List<T> data;
    private RecyclerViewListener actionListener;
    private boolean loadEnabled;

    public BaseAdapter() {
        this(new ArrayList<>());
    }

    private BaseAdapter(List<T> data) {
        super(data);
        this.data = data;
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        setOnItemClickListener(listener);
        setItemLoader(listener);
    }

    public void setOnItemLongClickListener(ItemLoader<T> loader) {
        setItemLoader(loader);
    }

    public void setActionListener(RecyclerViewListener listener) {
        actionListener = listener;
    }

    public void setLoadEnabled(boolean enabled) {
        loadEnabled = enabled;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    public void addItem(T item) {
        addItem(item, true);
    }

    public void addItem(T item, boolean notify) {
        data.add(item);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items, boolean notify) {
        data.clear();
        data.addAll(items);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public int size() {
        return data.size();
    }

    public void notifyRangeChanged(int start, int count) {
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        data.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CheckInfo holder, int position) {
        super.onBindViewHolder(holder, position);
        if (loadEnabled && actionListener != null && position == data.size() - 1) {
            actionListener.onLoadMore();
        }
    }
}
