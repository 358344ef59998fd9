package com.app.core.main.net.api;

import com.app.core.main.net.model.LoginState;

import app.account.AccountStore;

public class LoginManager {

    public static LoginState getState() {
        LoginState state = new LoginState();
        if (AccountStore.getInstance().isLoggedIn()) {
            state.code = 100;
        } else {
            state.code = 401;
            state.msgInfo = "Not signed in";
        }
        return state;
    }
}
