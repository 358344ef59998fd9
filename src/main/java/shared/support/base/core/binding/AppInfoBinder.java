package shared.support.base.core.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevan.star.wars.model.AppRuleGroup;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.AA;

/** The header of an app's shared rules: icon, version and home page. */
public class AppInfoBinder {

    public static void bindIcon(ImageView view, AppRuleGroup app) {
        view.setImageDrawable(AppPackageUtils.getAppIconByPackage(app.packageName));
    }

    public static void bindVersion(TextView view, AppRuleGroup app) {
        view.setText(app.versionName != null ? app.versionName : AppPackageUtils.getVersionName(AA.getInstance(), app.packageName));
    }

    public static void bindHome(TextView view, AppRuleGroup app) {
        view.setText(app.packageName);
    }
}
