/*
 * Shows one forum thread, chosen by the post_id extra, as a paged list in which the opening post
 * becomes a header row and the later posts become numbered reply rows. loadPosts fetches a slice
 * at the current offset. On a successful response it advances page, and bindArticle then sets
 * offset and hasMore. onLoadMore reads hasMore before asking for the next slice, and onRefresh
 * rewinds the paging to the start. replyPost sends the typed reply and reloads the thread from the
 * start when it succeeds. Both requests call finishLoading from their onComplete callback.
 */
package com.ixbevan.star.wars.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import app.common.ToastUtils;
import items.ListItem;
import ItemListeners.OnItemClickListener;
import app.common.TimeUtils;
import api.ApiResult;
import com.lorrivex.sunflower.view.listener.OnLoadMoreListener;
import com.lorrivex.sunflower.view.RecyclerAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import recycler.DividerDecoration;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.common.FooterView;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.net.api.PostApi;
import com.ixbevan.star.wars.api.model.Article;
import com.ixbevan.star.wars.api.model.Post;
import com.ixbevan.star.wars.api.model.PostsResponse;
import callback.ApiCallback;
import callback.ErrorInfo;
import com.ixbevan.star.wars.databinding.PostsDetailBinding;
import com.ixbevan.star.wars.items.ArticleHeaderItem;
import com.ixbevan.star.wars.items.PostItem;

public class PostsDetailAct extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnItemClickListener<ListItem> {

    private PostsDetailBinding binding;
    private RecyclerAdapter<ListItem> adapter;
    private WrapperRecyclerView recyclerView;
    /**
     * Bound into the layout through setLoading. Only onClick sets it true, and it stays true until
     * finishLoading clears it, so repeated presses of the page buttons are ignored while one is
     * pending.
     */
    private ObservableBoolean loadingMore = new ObservableBoolean(false);

    /**
     * 请求偏移量
     */
    private long offset = 0;
    /**
     * 每页大小
     */
    private long limit = 50;
    /**
     * 已经加载的页数
     */
    private int page = 0;
    /**
     * 是否还有更多
     */
    private boolean hasMore = true;

    /**
     * Read from the post_id extra. It is -1 when the intent or the extra is absent.
     */
    private long postId;
    private String title;

    @Override
    public void initViews(Bundle savedInstanceState) {
        postId = getIntent() != null ? getIntent().getLongExtra("post_id", -1) : -1;
        // Null when the intent or the extra is missing. getPageTitle treats null and empty alike
        // and falls back to the p9 string.
        title = getIntent() != null ? getIntent().getStringExtra("post_title") : "";
        // Any negative id closes the screen before a layout is set. The return keeps the rest of
        // the setup from running on an activity that is finishing.
        if (postId < 0) {
            ToastUtils.show("帖子不存在...");
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.b2);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLinear(this));
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerDecoration(this
                , 1, false, true));
        adapter = new RecyclerAdapter<ListItem>() {
            @Override
            public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                View view = holder.itemView;
                try {
                    // A view with id rm that is not a TextView would fail the cast. Any exception
                    // here is swallowed, so attaching a row never throws.
                    TextView postReply = (TextView) view.findViewById(R.id.rm);
                    if (postReply != null) {
                        postReply.setEnabled(false);
                        postReply.setEnabled(true);
                    }
                } catch (Exception ignore) {
                }
            }
        };
        recyclerView.setEmptyView(getPlaceholderView());
        recyclerView.setAdapter(adapter);
        adapter.setFooterView(new FooterView(this));
        adapter.setOnItemClickListener(this);
        binding.setLoading(loadingMore);
        binding.backButton.setOnClickListener(this);
        binding.refreshButton.setOnClickListener(this);
        binding.sendButton.setOnClickListener(this);
    }

    @Override
    public String getPageTitle() {
        return TextUtils.isEmpty(title) ? getString(R.string.p9) : title;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first request runs only once the views exist. It is made as a refresh so that index
        // 0 is built as the header row.
        showLoading();
        loadPosts(true);
    }

    @Override
    public void onRefresh() {
        // The next response is treated as page 1 again. hasMore is not reset here because
        // bindArticle recomputes it on every non-empty response.
        offset = 0;
        page = 0;
        loadPosts(true);
    }

    @Override
    public void onLoadMore(int position, int total) {
        // Once bindArticle has found total ≤ page × limit, no request is made and the adapter
        // shows its no-more state.
        if (!hasMore) {
            adapter.showNoMore();
        } else {
            loadPosts(false);
        }
    }

    @Override
    public void onItemClick(View itemView, ListItem item) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic:
                String content = binding.replyInput.getText().toString();
                // An empty reply is rejected here, before any request is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("回复内容为空...");
                    return;
                }

                replyPost(content);
                break;

            case R.id.ib:
            case R.id.rs:
                // These ids only bump the bound page number, and only while no press is pending.
                if (!loadingMore.get()) {
                    loadingMore.set(true);
                    binding.setPage(binding.getPage() + 1);
                }
                break;
        }
    }

    /**
     * 请求列表
     */
    public void loadPosts(final boolean refresh) {
        // The post id is sent as a string, and offset and limit select the slice of posts.
        PostApi.getPosts("" + postId, offset, limit, new ApiCallback<PostsResponse>() {
            @Override
            public void onSuccess(PostsResponse response) {
                // A null or unsuccessful response leaves page, offset and hasMore untouched, so
                // the next load asks for the same offset again.
                if (response == null || !response.isSuccess()) {
                    // 失败
                    ToastUtils.show("请求失败...");
                } else {
                    // page counts successful responses. It is raised before bindArticle runs
                    // because the paging check and the floor numbers there use the new value.
                    page++;
                    bindArticle(response, refresh);
                }
                adapter.notifyDataChanged();
            }

            @Override
            public void onError(ErrorInfo error) {
                if (error != null && !TextUtils.isEmpty(error.message)) {
                    ToastUtils.show(error.message);
                }
            }

            @Override
            public void onComplete() {
                finishLoading();
            }
        });
    }

    private void bindArticle(final PostsResponse response, final boolean refresh) {
        // This check runs before clear. A refresh that returns no posts therefore calls showEmpty
        // without removing rows already in the adapter.
        if (response.data == null || response.data.article == null || !response.data.article.hasPosts()) {
            adapter.showEmpty();
            return;
        }

        if (refresh) {
            adapter.clear();
        }

        // Example with limit 50 and total 120. After the first response page is 1, and 120 > 50,
        // so offset becomes 50. After the second, offset becomes 100. After the third, 120 ≤ 150,
        // so hasMore turns false and offset stays at 100.
        if (response.data.article.total <= page * limit) {
            // 当前页面大于总页面
            hasMore = false;
        } else {
            hasMore = true;
            offset = page * limit;
        }

        Article article = response.data.article;
        int ll = article.posts.size();
        // On a refresh, index 0 is the opening post, shown as the header with the article's
        // subject, author, read count and creation time. On a load-more, every index, including 0,
        // becomes a reply row.
        for (int i = 0; i < ll; i++) {
            // 回复信息
            if (refresh) {
                // 默认刷新
                if (i == 0) {
                    // 默认第一个是主题文章
                    ArticleHeaderItem mArticleHeader = new ArticleHeaderItem();
                    String html = article.posts.get(i).body;
                    mArticleHeader.subject = article.subject;
                    mArticleHeader.readNum = article.readNum;
                    mArticleHeader.avatar = article.user.avatar;
                    mArticleHeader.role = article.user.role;
                    mArticleHeader.userName = article.user.userName;
                    mArticleHeader.time = TimeUtils.format(article.createdTime);
                    mArticleHeader.body = html;
                    adapter.addItem(mArticleHeader, false);
                } else {
                    PostItem mPostItem = new PostItem();
                    Post post = article.posts.get(i);
                    mPostItem.avatar = post.user.avatar;
                    mPostItem.userName = post.user.userName;
                    mPostItem.role = post.user.role;
                    mPostItem.time = TimeUtils.format(post.createdTime);
                    mPostItem.body = post.body;

                    // The first five replies of a refreshed page get named floors. From index 6
                    // on, the number is i + limit × (page − 1), which on page 1 is simply i.
                    if (i == 1) {
                        mPostItem.floor = "1#(沙发)";
                    } else if (i == 2) {
                        mPostItem.floor = "2#(皮椅)";
                    } else if (i == 3) {
                        mPostItem.floor = "3#(马扎)";
                    } else if (i == 4) {
                        mPostItem.floor = "4#(地板)";
                    } else if (i == 5) {
                        mPostItem.floor = "5#(地下室)";
                    } else {
                        mPostItem.floor = (i + (limit * (page - 1))) + "#";
                    }

                    adapter.addItem(mPostItem, false);
                }
            } else {
                PostItem mPostItem = new PostItem();
                Post post = article.posts.get(i);
                mPostItem.avatar = post.user.avatar;
                mPostItem.userName = post.user.userName;
                mPostItem.role = post.user.role;
                mPostItem.time = TimeUtils.format(post.createdTime);
                mPostItem.body = post.body;
                // This numbering carries on across pages. With limit 50, index 0 of page 2 becomes
                // 50#, which follows 49#, the last row of page 1.
                mPostItem.floor = (i + (limit * (page - 1))) + "#";
                adapter.addItem(mPostItem, false);
            }
        }
        // One notification covers all the rows added above. The caller in loadPosts notifies once
        // more after this returns.
        adapter.notifyDataChanged();
    }

    public void replyPost(String content) {
        // The indicator shown here is hidden by finishLoading in onComplete.
        showLoading();
        PostApi.reply("" + postId, content, new ApiCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult response) {
                if (response == null || !response.isSuccess()) {
                    // 失败
                    ToastUtils.show("请求失败...");
                } else {
                    // 成功
                    ToastUtils.show("回复成功...");
                    // The input is cleared and the keyboard hidden before reloading, so the sent
                    // text is not left in place for a second send.
                    binding.replyInput.setText("");
                    binding.replyInput.clearFocus();
                    hideSoftInput();
                    // The thread reloads from offset 0 so the new reply appears. That refresh runs
                    // its own finishLoading when its request completes.
                    onRefresh();
                }
                adapter.notifyDataChanged();
            }

            @Override
            public void onError(ErrorInfo error) {
                if (error != null && !TextUtils.isEmpty(error.message)) {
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
     * This ends the progress indicator, pull-to-refresh and load-more together, whether the
     * request succeeded or failed, and lets the page buttons advance again.
     */
    public void finishLoading() {
        loadingMore.set(false);
        hideLoading();
        recyclerView.stopRefresh();
        recyclerView.loadMoreComplete();
    }
}
