// Stand-in for androidx.core.view.GravityCompat (androidx core, Google Maven only): the framework's gravities.
package androidx.core.view;

import android.view.Gravity;

public class GravityCompat {
    public static final int START = Gravity.START;
    public static final int END = Gravity.END;
}
