package recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Makes the layout managers of the app's lists. */
public class LayoutFactory {
    private static final LayoutFactory INSTANCE = new LayoutFactory();

    public static LayoutFactory getInstance() {
        return INSTANCE;
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }
}
