package utils;

import android.content.Context;
import android.widget.Toast;

import app.common.ToastUtils;

public class TipsToaster {
    /** Shows an app's ad tips: briefly for the default tips, longer for the user's own. */
    public static void show(Context context, String tips, boolean isDef) {
        ToastUtils.showTextFor(context, tips, isDef ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }
}
