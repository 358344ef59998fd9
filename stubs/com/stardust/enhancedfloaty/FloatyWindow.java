// Stand-in for com.stardust.enhancedfloaty (floating-window library not served by any reachable registry)
package com.stardust.enhancedfloaty;

import android.content.Context;
import android.view.View;

/** A floating window: its view is made when FloatyService adds it, and removed by close(). */
public abstract class FloatyWindow {
    View view;

    protected abstract Context getContext();

    protected abstract View onCreateView(Context context);

    public View getView() {
        return view;
    }

    public void close() {
        FloatyService.removeWindow(this);
    }
}
