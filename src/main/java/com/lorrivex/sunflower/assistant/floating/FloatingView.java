package com.lorrivex.sunflower.assistant.floating;

import android.accessibilityservice.AccessibilityService;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixbevan.star.wars.R;

import app.floating.NodeInfoFloaty;

/**
 * The service's floating button. A tap reads the window in front and opens the node picker on it.
 */
public class FloatingView extends TextView {
    private final AccessibilityService service;
    private boolean showing;

    public FloatingView(AccessibilityService service) {
        super(service);
        this.service = service;
        setText(R.string.float_node_picker);
        setBackgroundColor(0xCC303F9F);
        setTextColor(0xFFFFFFFF);
        setPadding(24, 16, 24, 16);
        setOnClickListener(v -> NodeInfoFloaty.getInstance().show(service, service.getRootInActiveWindow()));
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) return;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        service.getSystemService(WindowManager.class).addView(this, lp);
        showing = true;
    }

    public void hide() {
        if (!showing) return;
        service.getSystemService(WindowManager.class).removeView(this);
        showing = false;
    }
}
