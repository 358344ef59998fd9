// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (Google Maven only); the RecyclerView
// stand-in stacks items itself.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
    }
}
