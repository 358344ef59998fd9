/*
 * Renders the content passed as the "preview_content" extra as Markdown in a MarkdownPreviewView.
 */
package com.ixbevan.star.wars.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.PostPreviewBinding;
import com.ixbevan.star.wars.view.MarkdownPreviewView;

public class PostPreviewAct extends BaseActivity {
    private PostPreviewBinding binding;

    @Override
    public void initViews(Bundle state) {
        binding = DataBindingUtil.setContentView(this, R.layout.b1);
        final String content = getIntentExtra(String.class, "preview_content");
        // The Markdown is loaded only after the view's loading-finished callback fires. The
        // content is captured as a final local so that callback can use it.
        binding.previewView.setOnLoadingFinishListener(new MarkdownPreviewView.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish() {
                binding.previewView.loadMarkdown(content, true);
            }
        });
    }
}
