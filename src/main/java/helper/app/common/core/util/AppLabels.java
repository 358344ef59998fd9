package helper.app.common.core.util;

import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;

public class AppLabels {
    public static String getLabel(String packageName) {
        return AppPackageUtils.getAppLabelByPackage(packageName);
    }
}
