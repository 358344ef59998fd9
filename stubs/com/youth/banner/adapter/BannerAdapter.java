// Stand-in for com.youth.banner.adapter.BannerAdapter (banner library, published as an AAR only): the banner's
// pages over a list; subclasses make and fill a page through the banner-level callbacks.
package com.youth.banner.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> datas;

    public BannerAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract void onBindView(VH holder, T data, int position, int size);

    /** Makes the holder of a page of the view type. */
    public abstract VH ʽ(ViewGroup parent, int viewType);

    /** The view type of the page at the position. */
    public int י(int position) {
        return 0;
    }

    /** The data of the page at the position. */
    public T ˈˈ(int position) {
        return datas.get(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return ʽ(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindView(holder, datas.get(position), position, datas.size());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return י(position);
    }
}
