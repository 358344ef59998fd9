package com.ixbevan.star.wars.databinding;

import android.view.View;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.view.MarkdownPreviewView;

/** The preview of a post's text (layout b1). */
public class PostPreviewBinding extends ViewsBinding {
    public final MarkdownPreviewView previewView;

    public PostPreviewBinding(View root) {
        super(root);
        previewView = root.findViewById(R.id.preview);
    }
}
