package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import java.util.List;

/** The app's dialog: a title, a list to pick from and buttons, built with FloatyDialogBuilder. */
public class FloatDialog {
    private AlertDialog dialog;

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(FloatDialog dialog, View view, int position, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(FloatDialog dialog, ButtonAction which);
    }

    public interface InputCallback {
        void onInput(FloatDialog dialog, CharSequence input);
    }

    public static class FloatyDialogBuilder {
        private final AlertDialog.Builder builder;
        private final FloatDialog floatDialog = new FloatDialog();
        private CharSequence[] items;
        private OnItemClickListener onItemClick;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private Integer backgroundColor;
        private boolean canceledOnTouchOutside = true;

        public FloatyDialogBuilder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public FloatyDialogBuilder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public FloatyDialogBuilder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** The items show as their toString(). */
        public FloatyDialogBuilder setItems(List<?> list) {
            items = new CharSequence[list.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = String.valueOf(list.get(i));
            }
            return this;
        }

        public FloatyDialogBuilder setOnItemClickListener(OnItemClickListener listener) {
            onItemClick = listener;
            return this;
        }

        /** The text of the negative button. */
        public FloatyDialogBuilder setCancelText(int textId) {
            builder.setNegativeButton(textId, (d, which) -> {
                if (onNegative != null) {
                    onNegative.onClick(floatDialog, ButtonAction.NEGATIVE);
                }
            });
            return this;
        }

        public FloatyDialogBuilder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public FloatyDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public FloatyDialogBuilder setOnPositiveClick(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public FloatyDialogBuilder setOnNegativeClick(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public FloatyDialogBuilder setTitle(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        public FloatyDialogBuilder setMessage(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        /** A positive button with this text; it closes the dialog. */
        public FloatyDialogBuilder setPositiveButton(int textId) {
            builder.setPositiveButton(textId, null);
            return this;
        }

        /** An input field; OK hands its text to the callback, an empty one only when allowEmpty. */
        public FloatyDialogBuilder input(CharSequence hint, CharSequence prefill, boolean allowEmpty, InputCallback callback) {
            EditText input = new EditText(builder.getContext());
            input.setHint(hint);
            input.setText(prefill);
            builder.setView(input);
            onPositive = (dialog, which) -> {
                if (allowEmpty || input.length() > 0) callback.onInput(dialog, input.getText());
            };
            return this;
        }

        public FloatDialog show() {
            if (items != null) {
                builder.setItems(items, (d, which) -> {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(floatDialog, floatDialog.dialog.getListView().getChildAt(which), which, items[which]);
                    }
                });
            }
            if (onPositive != null) {
                builder.setPositiveButton(android.R.string.ok, (d, which) -> onPositive.onClick(floatDialog, ButtonAction.POSITIVE));
            }
            floatDialog.dialog = builder.create();
            floatDialog.dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            floatDialog.dialog.show();
            if (backgroundColor != null) {
                floatDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            }
            return floatDialog;
        }
    }
}
