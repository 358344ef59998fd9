package clip;

import android.os.Environment;

public class RulePaths {
    public static String getRulesPath() {
        return getActRulesPath();
    }

    public static String getActVersPath() {
        String actVersPath = "";
        if (isExternalStorageMounted()) {
            try {
                actVersPath = Environment.getDataDirectory().getAbsolutePath() + "/data/android/act_vers/";
            } catch (Throwable ignored) {
            }

        }
        return actVersPath;
    }

    public static String getActRulesPath() {
        String actRulesPath = "";
        if (isExternalStorageMounted()) {
            try {
                actRulesPath = Environment.getDataDirectory().getAbsolutePath() + "/data/android/act_rules/";
            } catch (Throwable e) {

            }
        }
        return actRulesPath;
    }

    public static boolean isExternalStorageMounted() {
        try {
            return "mounted".equals(Environment.getExternalStorageState());
        } catch (Throwable e) {

        }
        return false;
    }
}
