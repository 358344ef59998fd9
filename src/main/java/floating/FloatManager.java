package floating;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The floating windows' permission: drawing over other apps. */
public class FloatManager {
    public static boolean hasFloatPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
