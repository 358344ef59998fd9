package com.lorrivex.sunflower.view.common;

import android.content.Context;

/** The state of a list shown below its items: a spinner while it loads. */
public class StatusView extends FooterView {
    public StatusView(Context context) {
        super(context);
    }
}
