package com.app.core;

import app.account.AccountStore;

/** The account as another build's screens ask about it. */
public class AccountUtils {

    public static boolean isLoggedIn() {
        return AccountStore.getInstance().isLoggedIn();
    }

    /** The account holds an activation (a trial one included). */
    public static boolean hasTrial() {
        return AccountStore.isActivated();
    }

    public static String getAccountName() {
        return AccountStore.getNickname();
    }
}
