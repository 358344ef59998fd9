package tabhost;

import android.content.Context;
import android.content.Intent;

/** A page of the main screen: the activity it shows, under its class name as tag. */
public class TabEntry {
    public final String tag;
    final Intent intent;
    /** The page shown when the screen opens. */
    final boolean first;

    public TabEntry(Context context, Class<?> page) {
        this(context, page, false);
    }

    public TabEntry(Context context, Class<?> page, boolean first) {
        tag = page.getSimpleName();
        intent = new Intent(context, page);
        this.first = first;
    }
}
