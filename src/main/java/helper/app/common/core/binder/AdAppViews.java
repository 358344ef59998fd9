package helper.app.common.core.binder;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.star.wars.model.AdApp;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.AA;

import me.app.skip.model.SkipApp;

/** The header of an app's shared BaJie rules: icon, version and package. */
public class AdAppViews {

    public static void bindIcon(ImageView view, AdApp app) {
        view.setImageDrawable(AppPackageUtils.getAppIconByPackage(app.packageName));
    }

    public static void bindVersion(TextView view, AdApp app) {
        view.setText(app.versionName != null ? app.versionName : AppPackageUtils.getVersionName(AA.getInstance(), app.packageName));
    }

    public static void bindHome(TextView view, AdApp app) {
        view.setText(app.packageName);
    }

    public static void bindIcon(ImageView view, SkipApp app) {
        view.setImageDrawable(AppPackageUtils.getAppIconByPackage(app.packageName));
    }

    public static void bindVersion(TextView view, SkipApp app) {
        view.setText(app.versionName != null ? app.versionName : AppPackageUtils.getVersionName(AA.getInstance(), app.packageName));
    }
}
