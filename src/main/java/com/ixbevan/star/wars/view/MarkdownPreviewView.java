package com.ixbevan.star.wars.view;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/** Shows Markdown text rendered. */
public class MarkdownPreviewView extends TextView {

    public interface OnLoadingFinishListener {
        void onLoadingFinish();
    }

    public MarkdownPreviewView(Context context) {
        this(context, null);
    }

    public MarkdownPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Nothing has to load first, so the listener is called at once. */
    public void setOnLoadingFinishListener(OnLoadingFinishListener listener) {
        listener.onLoadingFinish();
    }

    public void loadMarkdown(String markdown, boolean replace) {
        String html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown == null ? "" : markdown));
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }
}
