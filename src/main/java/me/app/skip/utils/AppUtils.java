package me.app.skip.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;

public class AppUtils {
    /** Keeps the app's tasks out of the recent tasks, or lets them back in. */
    public static void setExcludeFromRecents2(Context context, boolean exclude) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.setExcludeFromRecents(exclude);
        }
    }

    /** The centre of the bounds, or a point at the right quarter for apps whose skip label is wide. */
    public static int[] getTapPoint(Rect bounds, boolean rightSide) {
        int x = rightSide ? bounds.right - bounds.width() / 4 : bounds.centerX();
        return new int[]{x, bounds.centerY()};
    }
}
