// Stand-in for androidx.recyclerview.widget.GridLayoutManager (Google Maven only); the RecyclerView stand-in stacks items itself.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
    }
}
