package com.ixbevan.star.wars.model;

import android.text.TextUtils;

import app.account.AccountStore;
import app.account.UserInfo;

/** The account as the other builds' screens ask about it. */
public class UserManager {

    public static boolean isLoggedIn() {
        return AccountStore.getInstance().isLoggedIn();
    }

    /** A fully activated account (the same check as the other activation gates). */
    public static boolean isVip() {
        UserInfo user = AccountStore.getCurrentUser();
        return user.activated && !TextUtils.isEmpty(user.authToken) && !TextUtils.isEmpty(user.refreshToken)
                && !TextUtils.isEmpty(user.email) && !TextUtils.isEmpty(user.authKey)
                && !TextUtils.isEmpty(user.stepKey) && !TextUtils.isEmpty(user.expireDate)
                && !TextUtils.isEmpty(user.activeOrder);
    }
}
