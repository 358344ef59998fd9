/*
 * Returns a FloatDialog builder for the context. It sets backgroundColor(-16777216) only when
 * AA.getThemeMode() returns 3. Mode 0 and every other mode get the same plain builder.
 */
package clip;

import android.content.Context;

import com.lorrivex.sunflower.none.ui.AA;
import dialog.FloatDialog;

public class ViewConfigFactory {

    public static FloatDialog.FloatyDialogBuilder buildConfig(Context context) {
        if (AA.getThemeMode() == 3) {
            return new FloatDialog.FloatyDialogBuilder(context).backgroundColor(-16777216);
        } else if (AA.getThemeMode() == 0) {
            return new FloatDialog.FloatyDialogBuilder(context);
        }
        return new FloatDialog.FloatyDialogBuilder(context);
    }

}
