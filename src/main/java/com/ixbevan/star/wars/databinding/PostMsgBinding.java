package com.ixbevan.star.wars.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixbevan.star.wars.R;

/** The post editor (layout b0): board, title, text and the style, image and link buttons. */
public class PostMsgBinding extends ViewsBinding {
    public final Spinner boardSpinner;
    public final EditText titleInput;
    public final EditText contentInput;
    public final View styleButton;
    public final View imageButton;
    public final View linkButton;

    public PostMsgBinding(View root) {
        super(root);
        boardSpinner = root.findViewById(R.id.board);
        titleInput = root.findViewById(R.id.title_input);
        contentInput = root.findViewById(R.id.content_input);
        styleButton = root.findViewById(R.id.i2);
        imageButton = root.findViewById(R.id.i_);
        linkButton = root.findViewById(R.id.i9);
    }
}
