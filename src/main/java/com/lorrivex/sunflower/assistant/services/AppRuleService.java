package com.lorrivex.sunflower.assistant.services;

import com.ixbevan.star.wars.model.AppRule;

/** Tells the running skip service that an app's rules changed. */
public class AppRuleService {

    /** The rule is already saved; the service reads its rules again. */
    public static void saveAppRule(AppRule rule) {
        AS.loadRules(AS.getInstance());
    }

    /** Stops the app's background process, so that its next start reads the new rules. */
    public static void kill(String pkg) {
        android.app.ActivityManager am = (android.app.ActivityManager) com.lorrivex.sunflower.none.ui.AA.getInstance().getSystemService(android.content.Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(pkg);
    }
}
