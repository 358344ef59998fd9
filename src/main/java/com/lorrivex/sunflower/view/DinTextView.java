/*
 * On construction from a context and attributes, sets its typeface to whatever FontUtils returns
 * for that context.
 */
package com.lorrivex.sunflower.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.u2071_2;

import fonts.FontUtils;

public class DinTextView extends u2071_2 {


    public DinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    private void applyFont(Context context) {
        setTypeface(FontUtils.getTypeface(context));
    }
}
