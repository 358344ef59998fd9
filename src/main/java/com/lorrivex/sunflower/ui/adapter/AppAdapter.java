package com.lorrivex.sunflower.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.assistant.model.AppItem;

import java.util.List;

import ItemListeners.OnItemClickListener;

/** The rows of the app picker: an app's name over its package; a tap picks it. */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {
    private final List<AppItem> items;
    private OnItemClickListener<AppItem> listener;

    public AppAdapter(List<AppItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<AppItem> listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 24, 32, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.entry.appName + "\n" + item.entry.packageName);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
