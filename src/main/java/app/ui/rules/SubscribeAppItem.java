package app.ui.rules;

import app.rule.ShareAppInfo;

public class SubscribeAppItem {
    public final ShareAppInfo replaceInfo;

    public SubscribeAppItem(ShareAppInfo replaceInfo) {
        this.replaceInfo = replaceInfo;
    }

    public String getSubTitle() {
        return replaceInfo.pkg;
    }
}
