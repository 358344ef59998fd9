package statusbar;

import android.app.Activity;

import com.lorrivex.sunflower.none.ui.base.MyTabActivity;

public class StatusBarHelper {
    /** Dark status bar icons (for a light theme); only MIUI has the switch. */
    public static boolean setDarkMode(Activity activity, boolean dark) {
        return MyTabActivity.setStatusBarDarkMode(activity, dark);
    }
}
