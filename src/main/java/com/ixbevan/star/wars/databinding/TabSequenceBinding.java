package com.ixbevan.star.wars.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;

/** The tab order list (layout ay, as TabSequenceEditAct inflates it). */
public class TabSequenceBinding extends ViewsBinding {
    public final RecyclerView recyclerView;

    public TabSequenceBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
