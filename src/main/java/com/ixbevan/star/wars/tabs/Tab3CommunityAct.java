package com.ixbevan.star.wars.tabs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.lorrivex.sunflower.assistant.helper.ActivityLauncher;
import com.lorrivex.sunflower.ui.listener.OnItemClickListener;
import com.lorrivex.sunflower.utils.toast.ToastUtils;
import com.lorrivex.sunflower.view.ItemAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.ItemClickListener;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.listener.RecyclerViewListener;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.api.callback.ActionCallback;
import com.ixbevan.star.wars.api.callback.ErrorInfo;
import com.ixbevan.star.wars.api.model.PostItem;
import com.ixbevan.star.wars.api.model.PostResponse;
import com.ixbevan.star.wars.api.service.PostApi;
import com.ixbevan.star.wars.base.BaseTabActivity;
import com.ixbevan.star.wars.cell.PostCell;
import com.ixbevan.star.wars.databinding.TabCommunityBinding;
import com.ixbevan.star.wars.model.PostModel;

/**
 * Community tab that lists posts from PostApi; tapping a row opens that post's URL in a page
 * titled with the post's title.
 */
public class Tab3CommunityAct extends BaseTabActivity implements RecyclerViewListener, OnItemClickListener<PostCell> {

    public WrapperRecyclerView recyclerView;
    public ItemAdapter<PostCell> adapter;
    private TabCommunityBinding binding;

    @Override
    public void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.af);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createVertical(this));
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new ItemAdapter<PostCell>() {};
        // The refresh indicator is started before the adapter is attached, so it shows while the
        // first fetch in onPostCreate is still pending.
        recyclerView.startRefreshing();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showProgress();
        // The first load is started here, once the layout and adapter from initContent exist,
        // because the callback writes into the adapter.
        onRefresh();
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.d7);
    }

    @Override
    public void onRefresh(){
        PostApi.fetchPosts(0L, 999L, 0, 9L, new ActionCallback<PostResponse>() {

            @Override
            public void onSuccess(PostResponse response) {
                // An empty or missing result leaves the current list alone instead of clearing it,
                // so a failed or empty refresh keeps the old posts on screen.
                if (response != null && response.posts != null && response.posts.hasPosts()){
                    adapter.clear();
                    for (PostItem item : response.posts.posts) {
                        PostModel model = new PostModel();
                        model.title = item.getTitle();
                        model.url = item.getUrl();
                        model.updateTime = item.updateTime;
                        PostCell cell = new PostCell(model);
                        // Each add passes false and a single notifyChanged follows the loop, so
                        // the list redraws once per refresh rather than once per post.
                        adapter.add(cell, false);
                    }
                    adapter.notifyChanged();
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                if (error != null && !TextUtils.isEmpty(error.message)){
                    ToastUtils.showText(Tab3CommunityAct.this, error.message);
                }
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the progress and refresh indicators are
                // always cleared.
                applyTheme();
            }
        });
    }

    @Override
    public void onItemClick(View view, PostCell item) {
        ActivityLauncher.openUrl(this, item.model.url, item.model.title);
    }

    @Override
    public void onScrolled(int dx, int dy) {
    }

    public void applyTheme(){
        hideProgress();
        recyclerView.stopRefreshing();
    }

}
