// Stand-in for androidx.appcompat.app.AlertDialog (appcompat, Google Maven only): the framework AlertDialog; the
// Builder sets its parts on the dialog directly.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final AlertDialog dialog;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            dialog = new AlertDialog(context, themeResId);
        }

        private CharSequence text(int resId) {
            return dialog.getContext().getText(resId);
        }

        public Builder setTitle(int titleId) {
            dialog.setTitle(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder ـ(int titleId) {
            return setTitle(titleId);
        }

        public Builder setMessage(int messageId) {
            return setMessage(text(messageId));
        }

        public Builder ˉ(int messageId) {
            return setMessage(messageId);
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder ˊ(CharSequence message) {
            return setMessage(message);
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text(textId), listener);
            return this;
        }

        public Builder ˑ(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text(textId), listener);
            return this;
        }

        public Builder ˋ(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEUTRAL, text(textId), listener);
            return this;
        }

        public Builder ˎ(int textId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(textId, listener);
        }

        public Builder setView(View view) {
            dialog.setView(view);
            return this;
        }

        public Builder setView(int layoutResId) {
            return setView(LayoutInflater.from(dialog.getContext()).inflate(layoutResId, null));
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public AlertDialog create() {
            return dialog;
        }

        public AlertDialog ʻ() {
            return create();
        }

        public Builder ʻ(int titleId) {
            return setTitle(titleId);
        }

        public Builder ʼ(int messageId) {
            return setMessage(messageId);
        }

        public Builder ʻ(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public Builder ʼ(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        public Builder ʽ(int layoutResId) {
            return setView(layoutResId);
        }

        public Builder ʻ(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public AlertDialog ʼ() {
            return create();
        }

        public AlertDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
