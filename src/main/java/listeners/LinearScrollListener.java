package listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrivex.sunflower.view.listener.RecyclerViewListener;

/** Scroll events of a linear list, which knows whether it stands at its top. */
public abstract class LinearScrollListener implements RecyclerViewListener {
    protected final LinearLayoutManager layoutManager;

    public LinearScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract boolean isAtTop();
}
