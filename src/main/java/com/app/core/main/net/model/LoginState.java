package com.app.core.main.net.model;

import com.lorrivex.sunflower.network.model.RuleResponse;

/** Whether the account is signed in; shown as the reply when it is not. */
public class LoginState extends RuleResponse {

    public boolean isLoggedIn() {
        return code == 100;
    }
}
