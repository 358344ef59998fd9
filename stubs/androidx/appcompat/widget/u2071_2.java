// Stand-in for androidx.appcompat.widget.u2071_2 (appcompat, Google Maven only), a TextView named by its minified name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class u2071_2 extends TextView {
    public u2071_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
