package com.ixbevan.star.wars.databinding;

import android.view.View;
import android.widget.TextView;

import com.ixbevan.star.wars.R;

import ItemListeners.OnItemClickListener;
import items.ListItem;

/** A post or reply row (layout rv_iv_post): title and text of the item (variable 39); a click goes to variable 28. */
public class PostRowBinding extends ViewsBinding {
    private ListItem item;
    private OnItemClickListener<ListItem> listener;

    public PostRowBinding(View root) {
        super(root);
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, item);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 39) {
            item = (ListItem) value;
            ((TextView) getRoot().findViewById(R.id.post_title)).setText(item.getTitle());
            ((TextView) getRoot().findViewById(R.id.post_text)).setText(item.getSubtitle());
        } else if (variableId == 28) {
            listener = (OnItemClickListener<ListItem>) value;
        } else {
            return false;
        }
        return true;
    }
}
