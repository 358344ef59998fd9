package dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {

    public interface SelectCallback {
        void onSelect(int which, String content);
    }

    /** A titled list to pick one entry from. */
    public static class SelectDialogBuilder {
        private final AlertDialog.Builder builder;

        public SelectDialogBuilder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public SelectDialogBuilder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public SelectDialogBuilder setItems(String title, String[] items, SelectCallback callback) {
            builder.setTitle(title).setItems(items, (dialog, which) -> callback.onSelect(which, items[which]));
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
