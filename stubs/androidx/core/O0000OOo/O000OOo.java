// Stand-in for androidx.core.O0000OOo.O000OOo (minified androidx core of another build, no artifact): the one call
// made on a list view with false; nothing that its call sites show needs doing here.
package androidx.core.O0000OOo;

import android.view.View;

public class O000OOo {
    public static void O00000o0(View view, boolean value) {
    }
}
