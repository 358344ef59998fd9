package info;

import com.lorrivex.sunflower.none.ui.AA;

/**
 * Facts about this app as installed.
 */
public class AppInfo {

    /** The description that the manifest gives the application, or null. */
    public static String getDescription() {
        AA app = AA.getInstance();
        CharSequence description = app.getApplicationInfo().loadDescription(app.getPackageManager());
        return description == null ? null : description.toString();
    }

    /** This build shows the rule editor button of the node picker. */
    public static boolean isEditorHidden() {
        return false;
    }
}
