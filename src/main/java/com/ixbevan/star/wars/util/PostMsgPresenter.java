package com.ixbevan.star.wars.util;

import android.widget.EditText;

/** Writes Markdown into a post's text field: bold for the selection, links and images at the cursor. */
public class PostMsgPresenter {
    private final EditText input;

    public PostMsgPresenter(EditText input) {
        this.input = input;
    }

    public void applyStyle(int action) {
        int start = Math.max(0, input.getSelectionStart());
        int end = Math.max(start, input.getSelectionEnd());
        input.getText().insert(end, "**").insert(start, "**");
    }

    public void insertLink(int action, String text, String url) {
        insert("[" + text + "](" + url + ")");
    }

    public void insertImage(int action, String url) {
        insert("![](" + url + ")");
    }

    private void insert(String markdown) {
        int start = Math.max(0, input.getSelectionStart());
        input.getText().replace(start, Math.max(start, input.getSelectionEnd()), markdown);
    }
}
