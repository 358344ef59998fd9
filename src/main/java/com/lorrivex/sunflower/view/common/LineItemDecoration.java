package com.lorrivex.sunflower.view.common;

import android.content.Context;

import recycler.DividerDecoration;

/** A line between the rows of a list. */
public class LineItemDecoration extends DividerDecoration {
    public LineItemDecoration(Context context, int orientation, boolean first, boolean last) {
        super(context, orientation, first, last);
    }
}
