package info;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.none.ui.AA;

import constants.AppConstants;

import app.common.PrefsHelper;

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

    /** Whether replaces (rule files put in place through root) are on before the user sets "sp_replace_opeb_key". */
    public static boolean isDefaultEnabled() {
        return false;
    }

    /** This build shows the rule editor button of the node picker. */
    public static boolean isEditorHidden() {
        return false;
    }

    /** The order of the main screen's tabs as codes (1 BaJie, 2 ShaProxy, 3 WuKong, 4 My), as the tab editor saved it. */
    public static String getTabCodes() {
        return PrefsHelper.getString("sp_tab_sequence_key", "1,2,3,4");
    }

    public String appName;
    public String packageName;
    public String description;
    public String downloadUrl;
    public String iconUrl;

    /** This app's name, package, description and download address. */
    public static AppInfo getInfo() {
        AA app = AA.getInstance();
        AppInfo info = new AppInfo();
        info.appName = app.getString(R.string.app_name);
        info.packageName = app.getPackageName();
        info.description = getDescription();
        info.downloadUrl = AppConstants.appDownloadUrl;
        return info;
    }

    public static AppInfo getInstance() {
        return getInfo();
    }

    public static AppInfo getCurrent() {
        return getInfo();
    }
}
