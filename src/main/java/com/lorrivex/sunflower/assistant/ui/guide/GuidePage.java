package com.lorrivex.sunflower.assistant.ui.guide;

/** One page of the setup guide. */
public class GuidePage {
    public final String title;
    public final String content;
    public final String hint;
    public final String buttonText;
    public final boolean showSettings;
    public final boolean isLast;

    public GuidePage(String title, String content, String hint, String buttonText, boolean showSettings, boolean isLast) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.buttonText = buttonText;
        this.showSettings = showSettings;
        this.isLast = isLast;
    }
}
