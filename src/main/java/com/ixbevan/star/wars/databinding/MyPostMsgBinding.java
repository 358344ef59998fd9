package com.ixbevan.star.wars.databinding;

import android.view.View;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

/** The list of the user's posts (layout ay, as MyPostMsgAct inflates it). */
public class MyPostMsgBinding extends ViewsBinding {
    public final WrapperRecyclerView recyclerView;

    public MyPostMsgBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.post_list);
    }
}
