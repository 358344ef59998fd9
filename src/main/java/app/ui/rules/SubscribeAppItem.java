package app.ui.rules;

import app.rule.ShareAppInfo;

public class SubscribeAppItem implements items.ListItem {
    public final ShareAppInfo replaceInfo;

    public SubscribeAppItem(ShareAppInfo replaceInfo) {
        this.replaceInfo = replaceInfo;
    }

    public String getSubTitle() {
        return replaceInfo.pkg;
    }

    @Override
    public String getTitle() {
        return replaceInfo.appName;
    }

    @Override
    public String getSubtitle() {
        return replaceInfo.pkg;
    }
}
