package fonts;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {
    /** The digits font of the counters (DinTextView). */
    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSansCondensed.ttf");
    }
}
