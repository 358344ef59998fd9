package theme;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtil {
    /** The colour that the screen's theme gives the attribute; 0 when it gives none. */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : 0;
    }
}
