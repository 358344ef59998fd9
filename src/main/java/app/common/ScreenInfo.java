package app.common;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size in pixels, read once the service starts. */
public class ScreenInfo {
    public static int screenWidth = 1080;
    public static int screenHeight = 2340;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm.widthPixels > 0 && dm.heightPixels > 0) {
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
    }
}
