package com.ixbevan.star.wars.ui.bbs;

import android.os.Bundle;
import android.view.View;

import com.ixbevan.star.wars.items.PostItem;
import com.ixbevan.star.wars.net.api.PostApi;
import com.ixbevan.star.wars.net.model.PostListResponse;
import com.ixbevan.star.wars.net.model.PostMessage;
import com.ixbevan.star.wars.ui.PostsDetailAct;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;

import app.common.TimeUtils;
import callback.ApiCallback;
import items.ListItem;
import me.app.subscribe.ui.BaseListFragment;

/** Finds posts by a word of their subject or text when the search is sent; a found post opens its thread. */
public class SearchBbsFragment extends BaseListFragment<ListItem> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skipFilter = true;
    }

    @Override
    protected void filter(String query) {
        PostApi.searchPosts(query, new ApiCallback<PostListResponse>() {
            @Override
            public void onSuccess(PostListResponse resp) {
                filteredItems.clear();
                if (resp.isSuccess() && resp.msgs.hasMessages()) {
                    for (PostMessage msg : resp.msgs.msgs) {
                        PostItem item = new PostItem();
                        item.postId = msg.postId;
                        item.title = msg.subject;
                        item.userName = msg.user.userName;
                        item.time = TimeUtils.format(msg.updateTime);
                        filteredItems.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(View view, ListItem item) {
        Bundle b = new Bundle();
        b.putString("post_title", item.getTitle());
        b.putLong("post_id", ((PostItem) item).postId);
        IntentHelper.startActivityWithExtras(getContext(), PostsDetailAct.class, b);
    }
}
