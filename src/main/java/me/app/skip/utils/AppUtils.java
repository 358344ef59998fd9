package me.app.skip.utils;

import android.graphics.Rect;

public class AppUtils {
    /** The centre of the bounds, or a point at the right quarter for apps whose skip label is wide. */
    public static int[] getTapPoint(Rect bounds, boolean rightSide) {
        int x = rightSide ? bounds.right - bounds.width() / 4 : bounds.centerX();
        return new int[]{x, bounds.centerY()};
    }
}
