// Stand-in for com.afollestad.materialdialogs (material-dialogs, an AAR no reachable registry serves)
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

/** A dialog with a title, a message and up to three buttons. */
public class MaterialDialog extends AlertDialog {
    public MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }
}
