package com.lorrivex.sunflower.xp.hooker.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hook.view.hide.DialogClickListener;
import hook.view.hide.SpyClickListener;
import hook.view.hide.ViewHider;

/** The spy dialog: a row for each child of each parent of the touched view, by levels up and index; a tap picks it. */
public class NoAdDialog extends Dialog {
    public NoAdDialog(Context context, View touched, SpyClickListener owner) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int level = 1;
        for (ViewParent parent = touched.getParent(); parent instanceof ViewGroup; parent = parent.getParent(), level++) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                TextView row = new TextView(context);
                row.setPadding(32, 16, 32, 16);
                row.setText(level + "." + i + (child == touched ? " * " : "   ") + child.getClass().getName() + " " + ViewHider.getViewText(child));
                row.setOnClickListener(new DialogClickListener(owner, this, level, i, context, group));
                list.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
    }
}
