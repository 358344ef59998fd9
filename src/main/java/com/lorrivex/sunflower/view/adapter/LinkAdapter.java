package com.lorrivex.sunflower.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.assistant.viewmodel.RecommendApp;

import java.util.List;

import ItemListeners.OnItemClickListener;

/** The recommended apps by name; a tap on a row goes to the click listener. */
public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.Holder> {
    private final List<RecommendApp> apps;
    private OnItemClickListener<RecommendApp> listener;

    public LinkAdapter(List<RecommendApp> apps) {
        this.apps = apps;
    }

    public void setOnItemClickListener(OnItemClickListener<RecommendApp> listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RecommendApp app = apps.get(position);
        ((TextView) holder.itemView).setText(app.info.appName);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
