package com.lorrivex.sunflower.assistant.services;

import com.ixbevan.star.wars.model.AppRule;

/** Tells the running skip service that an app's rules changed. */
public class AppRuleService {

    /** The rule is already saved; the service reads its rules again. */
    public static void saveAppRule(AppRule rule) {
        AS.loadRules(AS.getInstance());
    }
}
