package util;

import android.widget.TextView;

import bindingutils.BindingHelper;

public class TextBindings {

    public static void bindText(TextView view, String html) {
        BindingHelper.setTipText(view, html);
    }
}
