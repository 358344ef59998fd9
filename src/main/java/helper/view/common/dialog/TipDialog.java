package helper.view.common.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** A message with an OK button. */
public class TipDialog {
    public static void show(Context context, int messageId) {
        new AlertDialog.Builder(context).setMessage(messageId).setPositiveButton(android.R.string.ok, null).show();
    }
}
