// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout (Google Maven only): stacks its children vertically.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CoordinatorLayout extends LinearLayout {
    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
