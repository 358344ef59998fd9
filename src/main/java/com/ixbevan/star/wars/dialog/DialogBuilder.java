package com.ixbevan.star.wars.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Builds a dialog from five texts in this order: title, message, confirm, cancel and alternative
 * button; then the confirm and the alternative actions; then shows it.
 */
public class DialogBuilder {
    private final MaterialDialog dialog;
    private final int[] texts = new int[5];
    private int count;
    private MaterialDialog.SingleButtonCallback onConfirm;
    private MaterialDialog.SingleButtonCallback onAlternative;
    private MaterialDialog.SingleButtonCallback onCancel;

    private DialogBuilder(Context context) {
        dialog = new MaterialDialog(context);
    }

    public static DialogBuilder newBuilder(Context context) {
        return new DialogBuilder(context);
    }

    // The names the BaJie expression list uses; each sets its own text.
    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setTitle(int resId) {
        texts[0] = resId;
        return this;
    }

    public DialogBuilder setContent(int resId) {
        texts[1] = resId;
        return this;
    }

    public DialogBuilder setPositive(int resId) {
        texts[2] = resId;
        return this;
    }

    public DialogBuilder setNegative(int resId) {
        texts[3] = resId;
        return this;
    }

    public DialogBuilder setNeutral(int resId) {
        texts[4] = resId;
        return this;
    }

    public DialogBuilder onPositive(MaterialDialog.SingleButtonCallback callback) {
        onConfirm = callback;
        return this;
    }

    public DialogBuilder onNegative(MaterialDialog.SingleButtonCallback callback) {
        onCancel = callback;
        return this;
    }

    public MaterialDialog show() {
        return ʽ();
    }

    private DialogBuilder text(int resId) {
        if (count < texts.length) texts[count++] = resId;
        return this;
    }

    public DialogBuilder ʻ(int resId) {
        return text(resId);
    }

    public DialogBuilder ʼ(int resId) {
        return text(resId);
    }

    public DialogBuilder ʽ(int resId) {
        return text(resId);
    }

    public DialogBuilder ʾ(int resId) {
        return text(resId);
    }

    public DialogBuilder ʿ(int resId) {
        return text(resId);
    }

    public DialogBuilder ʻ(MaterialDialog.SingleButtonCallback callback) {
        onConfirm = callback;
        return this;
    }

    public DialogBuilder ʼ(MaterialDialog.SingleButtonCallback callback) {
        onAlternative = callback;
        return this;
    }

    public MaterialDialog ʽ() {
        Context c = dialog.getContext();
        if (texts[0] != 0) dialog.setTitle(texts[0]);
        if (texts[1] != 0) dialog.setMessage(c.getString(texts[1]));
        button(DialogInterface.BUTTON_POSITIVE, texts[2], onConfirm, DialogAction.POSITIVE);
        button(DialogInterface.BUTTON_NEGATIVE, texts[3], onCancel, DialogAction.NEGATIVE);
        button(DialogInterface.BUTTON_NEUTRAL, texts[4], onAlternative, DialogAction.NEUTRAL);
        dialog.show();
        return dialog;
    }

    private void button(int which, int textId, MaterialDialog.SingleButtonCallback callback, DialogAction action) {
        if (textId != 0) {
            dialog.setButton(which, dialog.getContext().getString(textId), (d, w) -> {
                if (callback != null) callback.onClick(dialog, action);
            });
        }
    }
}
