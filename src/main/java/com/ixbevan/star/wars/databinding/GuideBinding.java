package com.ixbevan.star.wars.databinding;

import android.view.View;
import android.widget.Button;

import com.ixbevan.star.wars.R;

/** The tips page's two buttons (layout al). */
public class GuideBinding extends ViewsBinding {
    public final Button wikiButton;
    public final Button closeButton;

    public GuideBinding(View root) {
        super(root);
        wikiButton = root.findViewById(R.id.d7);
        closeButton = root.findViewById(R.id.d9);
    }
}
