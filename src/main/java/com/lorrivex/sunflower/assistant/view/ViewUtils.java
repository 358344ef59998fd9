package com.lorrivex.sunflower.assistant.view;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import bindingutils.BindingHelper;

public class ViewUtils {
    /** Shows the HTML with its links tappable. */
    public static void setHtmlText(TextView view, String html) {
        view.setText(Html.fromHtml(html));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void loadImage(ImageView view, String url) {
        BindingHelper.setIconUrl(view, url);
    }
}
