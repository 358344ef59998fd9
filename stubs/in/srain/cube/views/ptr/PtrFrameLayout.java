// Stand-in for in.srain.cube.views.ptr.PtrFrameLayout (published only as an AAR): stacks its children vertically.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PtrFrameLayout extends LinearLayout {
    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
