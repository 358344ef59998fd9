/*
 * Shows a fixed list of help links and opens the tapped one as a web page. initLayout builds the
 * bound layout, the vertical list and its adapter. onPostCreate then shows a loading state and
 * calls loadItems, which fills the adapter with five link items and ends loading through
 * refreshList. A click hands the item's link url and title to WebPageLauncher.
 */
package com.lorrivex.sunflower.none.ui.tabs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.lorrivex.sunflower.none.ui.base.BaseTabActivity;
import ItemListeners.OnItemClickListener;
import com.lorrivex.sunflower.view.SimpleAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.common.StatusView;
import com.lorrivex.sunflower.view.listener.RecyclerListener;
import com.ixbevan.star.wars.R;
import app.adsettings.RecyclerToolbarBinding;
import com.ixbevan.star.wars.model.LinkInfo;
import app.ui.rules.CommunityItem;

import app.support.ui.web.launch.WebPageLauncher;

public class Tab3CommunityAct extends BaseTabActivity implements RecyclerListener, OnItemClickListener<CommunityItem> {
    /**
     * Both public fields and the binding are first set in initLayout, so they are null before it
     * runs.
     */
    private RecyclerToolbarBinding binding;
    public SimpleAdapter<CommunityItem> adapter;
    public WrapperRecyclerView recyclerView;

    /**
     * Runs after initLayout has created the adapter, so loadItems can fill it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showLoading();
        loadItems();
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_community);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // The list view comes from this binding, so the layout must contain a recyclerView for the
        // lines below to work.
        binding = DataBindingUtil.setContentView(this, R.layout.act_community);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLinear(this));
        recyclerView.setRecyclerViewListener(this);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new SimpleAdapter<CommunityItem>() {

        };
        recyclerView.disableLoadMore();
        recyclerView.disableRefresh();

        recyclerView.setAdapter(adapter);

        // The status view and click listener are attached to the adapter only after it is set on
        // the list.
        adapter.setStatusView(new StatusView(this));
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, CommunityItem item) {
        LinkInfo link = item.linkInfo;
        WebPageLauncher.open(this, link.url, link.title);
    }

    public void refreshList() {
        // Ends the loading state started in onPostCreate and the list's own refresh state.
        dismissLoading();
        recyclerView.refreshComplete();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void loadItems() {
        // Clearing first keeps a repeated call from doubling the list.
        adapter.clear();
        LinkInfo link = new LinkInfo("大圣净化使用帮助", "https://help.example/wiki");
        // Each add passes false, and one notifyItemsChanged follows after all five adds.
        adapter.addItem(new CommunityItem(link), false);

        link = new LinkInfo("大圣净化使用教程合集(哔哩哔哩视频)", "https://video.example/help-collection");
        adapter.addItem(new CommunityItem(link), false);

        link = new LinkInfo("八戒 - 使用说明", "https://help.example/wiki/01-八戒教程");
        adapter.addItem(new CommunityItem(link), false);

        link = new LinkInfo("悟空 - 使用说明", "https://help.example/wiki/00-悟空教程");
        adapter.addItem(new CommunityItem(link), false);

        link = new LinkInfo("沙僧 - 使用说明", "https://help.example/wiki/04-沙僧教程");
        adapter.addItem(new CommunityItem(link), false);

        adapter.notifyItemsChanged();
        refreshList();
    }

    @Override
    public void onScrolled(int dx, int dy) {

    }
}
