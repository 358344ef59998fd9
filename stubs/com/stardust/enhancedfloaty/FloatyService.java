// Stand-in for com.stardust.enhancedfloaty (floating-window library not served by any reachable registry)
package com.stardust.enhancedfloaty;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/** Shows floating windows as overlay views of the window's context. */
public class FloatyService {
    private static final List<FloatyWindow> windows = new ArrayList<>();

    public static void addWindow(FloatyWindow window) {
        Context context = window.getContext();
        window.view = window.onCreateView(context);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                0, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        context.getSystemService(WindowManager.class).addView(window.view, lp);
        windows.add(window);
    }

    static void removeWindow(FloatyWindow window) {
        if (windows.remove(window) && window.view != null) {
            window.getContext().getSystemService(WindowManager.class).removeView(window.view);
        }
    }
}
