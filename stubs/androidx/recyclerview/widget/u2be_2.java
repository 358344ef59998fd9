// Stand-in for androidx.recyclerview.widget.u2be_2 (recyclerview, Google Maven only): the item decoration the lists add; it draws nothing.
package androidx.recyclerview.widget;

import android.content.Context;

public class u2be_2 extends RecyclerView.ItemDecoration {
    public u2be_2(Context context, int orientation) {
    }
}
