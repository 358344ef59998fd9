package helper.cloud.check;

import app.common.PrefsHelper;
import clip.HookFormatter;
import model.CheckInfo;

/** Keeps the last cloud check answer. */
public class CheckInfoStore {

    public static void update(CheckInfo checkInfo) {
        PrefsHelper.putString("sp_cloud_check_info", checkInfo == null ? "" : HookFormatter.toJson(checkInfo));
    }
}
