package com.ixbevan.star.wars.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

/** A thread (layout b2): its floors, the reply field and buttons, and the page shown. */
public class PostsDetailBinding extends ViewsBinding {
    public final WrapperRecyclerView recyclerView;
    public final View backButton;
    public final View refreshButton;
    public final View sendButton;
    public final EditText replyInput;
    private ObservableBoolean loading;
    private int page;

    public PostsDetailBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.post_list);
        backButton = root.findViewById(R.id.ib);
        refreshButton = root.findViewById(R.id.rs);
        sendButton = root.findViewById(R.id.ic);
        replyInput = root.findViewById(R.id.reply_input);
    }

    public void setLoading(ObservableBoolean loading) {
        this.loading = loading;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
