package com.lorrivex.sunflower.assistant.util;

import com.lorrivex.sunflower.log.LogUtils;

/** Usage of the links screen, written to the app's log. */
public class Stats {
    public static void onLinksShown() {
        LogUtils.log("Stats", "links shown");
    }

    public static void onLinkClicked(String appName) {
        LogUtils.log("Stats", "link clicked: " + appName);
    }
}
