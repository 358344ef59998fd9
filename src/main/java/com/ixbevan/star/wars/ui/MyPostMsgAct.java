/*
 * Lists the posts returned by PostApi.getMyPosts in a paged, pull-to-refresh RecyclerView. The
 * first page loads in onPostCreate, onRefresh restarts at page 1 and onLoadMore requests page + 1,
 * and all three go through loadPage. Each successful response is mapped into PostItem rows.
 * onDataLoaded then decides from the batch size whether more pages may exist. finishLoading runs
 * from the callback's onComplete and clears the loading flag that gates further load-more calls.
 * Tapping a row opens PostsDetailAct for that post.
 */
package com.ixbevan.star.wars.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import app.common.ToastUtils;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import ItemListeners.OnItemClickListener;
import app.common.TimeUtils;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import recycler.DividerDecoration;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.listener.OnLoadMoreListener;
import com.lorrivex.sunflower.view.RecyclerAdapter;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.net.api.PostApi;
import com.ixbevan.star.wars.net.model.PostListResponse;
import com.ixbevan.star.wars.net.model.PostMessage;
import callback.ApiCallback;
import callback.ErrorInfo;
import com.ixbevan.star.wars.databinding.MyPostMsgBinding;
import com.ixbevan.star.wars.items.PostItem;

import java.util.Collection;

public class MyPostMsgAct extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnItemClickListener<PostItem> {

    private MyPostMsgBinding binding;

    private WrapperRecyclerView recyclerView;
    private RecyclerAdapter<PostItem> adapter;

    /**
     * This is the 1-based number of the last page that actually returned messages. It only
     * advances inside onSuccess, so a failed or empty load-more retries the same next page.
     */
    private int page = 1;

    public int pageSize = 10;
    /**
     * Set by onRefresh and onLoadMore and cleared in finishLoading. While it is true, onLoadMore
     * ignores further triggers so a page is not requested twice.
     */
    public boolean loading = false;

    @Override
    public void initViews(Bundle state) {
        binding = DataBindingUtil.setContentView(this, R.layout.ay);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLinear(this));
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerDecoration(this, 1, false, true));
        adapter = new RecyclerAdapter<PostItem>() {
        };

        recyclerView.setEmptyView(getPlaceholderView());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(this, 1, false, false));
        adapter.setOnItemClickListener(this);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.d5);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadPage(page);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void loadPage(int pageNum) {

        showLoading();
        final int curPage = pageNum;
        // The API takes an item offset. Page 3 with pageSize 10 gives (3 - 1) * 10 = 20, and
        // Math.max keeps page 0 or lower at offset 0.
        PostApi.getMyPosts(Math.max(0, pageNum - 1) * pageSize, pageSize, new ApiCallback<PostListResponse>() {
            @Override
            public void onSuccess(PostListResponse resp) {
                if (resp != null && resp.isSuccess()) {
                    // Only a first-page response replaces the list; later pages append to what is
                    // already shown.
                    if (curPage == 1) {
                        adapter.clear();
                    }

                    if (resp.msgs.hasMessages()) {
                        // page moves to curPage only when the response carried messages, so an
                        // empty page leaves the counter where it was.
                        page = curPage;
                        for (PostMessage msg : resp.msgs.msgs) {
                            PostItem item = new PostItem();
                            item.time = TimeUtils.format(msg.updateTime);
                            item.postId = msg.postId;
                            item.avatar = msg.user.avatar;
                            item.userName = msg.user.userName;
                            item.title = msg.subject;
                            adapter.addItem(item, false);
                        }
                        // Items are added with false, and a single notifyDataChanged follows the
                        // whole batch.
                        adapter.notifyDataChanged();
                    }
                    onDataLoaded(resp.msgs.msgs);
                } else {
                    onDataLoaded(null);
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                if(error != null && !TextUtils.isEmpty(error.message)){
                    ToastUtils.show(error.message);
                }
            }

            @Override
            public void onComplete() {
                finishLoading();
            }
        });
    }

    /**
     * A batch smaller than pageSize means the end was reached: 7 items with pageSize 10 marks no
     * more, while exactly 10 leaves load-more enabled. A null or empty batch marks no more at
     * once, and that includes an unsuccessful response.
     */
    public void onDataLoaded(Collection<?> data) {
        if (data != null && data.size() > 0) {
            if (data.size() < pageSize) {
                recyclerView.disableLoadMore();
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.showNoMore();
                    }
                });
            } else {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.showLoadComplete();
                    }
                });

            }
        } else {
            recyclerView.disableLoadMore();
            adapter.showNoMore();
        }
    }

    public void finishLoading() {
        hideLoading();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        loading = false;
    }

    @Override
    public void onItemClick(View view, PostItem item) {
        Bundle b = new Bundle();
        b.putString("post_title", item.title);
        b.putLong("post_id", item.postId);
        IntentHelper.startActivityWithExtras(this, PostsDetailAct.class, b);
    }

    @Override
    public void onRefresh() {
        // Requesting page 1 and clearing the no-more state lets a refresh fetch page 1 again even
        // after the end was reached; page itself is reset only once the response arrives. Setting
        // loading blocks load-more until this request completes.
        loading = true;
        recyclerView.initLoadMore();

        loadPage(1);
    }

    @Override
    public void onLoadMore(int viewType, int currentPage) {
        if (!loading) {
            loading = true;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.showLoadingMore();
                }
            });

            // Requests the page after the last one that returned data; page itself is updated only
            // once the response arrives.
            loadPage(page + 1);
        }
    }
}
