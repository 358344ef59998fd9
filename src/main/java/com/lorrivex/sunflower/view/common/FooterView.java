package com.lorrivex.sunflower.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The footer of a list: a spinner while more items load. */
public class FooterView extends ProgressBar {
    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
