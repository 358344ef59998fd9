/*
 * Runs sign-in and sign-up on one screen and switches between them with the observable isLoginMode
 * flag, which the layout binding reads and validateInput checks to decide whether a nickname is
 * needed. A click on a submit label validates the fields into email, password and nickname, then
 * calls login or register. A successful login stores the tokens and runs checkAuthCallback on a
 * background loader. That result either records the activation and opens the main tab screen, or,
 * when a device limit is hit, lists activation codes; the code the user picks is verified by
 * activeCallback. The static helpers reopen this screen from elsewhere when no user is logged in.
 */
package com.lorrivex.sunflower.none.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;
import com.ixbevan.star.wars.R;

import java.util.List;

import app.account.AccountStore;
import app.adsettings.LoginBinding;
import api.AccountApi;
import api.ApiErrors;
import callback.ApiCallback;
import callback.ErrorInfo;
import dialog.ButtonAction;
import dialog.FloatDialog;
import activation.ActivationCode;
import app.license.AuthResponse;
import app.license.LicenseInfo;
import app.license.TokenResponse;
import list.AppListLoaderHost;
import loader.AsyncLoader;
import app.common.PrefsHelper;
import response.ApiResponse;
import app.common.DateUtils2;

import app.common.ToastUtils;

import clip.ClipboardUtils;
import clip.Md5Utils;
import clip.ViewConfigFactory;


public class LoginAct extends BaseActivity  implements View.OnClickListener {
    private LoginBinding binding;
    /**
     * Static, so every instance and ensureAuthorized share it; login clears it before sending its
     * request and the request's onFinish sets it back, so during that window ensureAuthorized does
     * not reopen this screen.
     */
    private static boolean authCheckEnabled = true;
    /**
     * True shows the login form and false the registration form; initLayout binds it into the
     * layout.
     */
    private ObservableBoolean isLoginMode = new ObservableBoolean(true);
    /**
     * Filled by validateInput and read by onClick right after it, so these hold the last validated
     * values; nickname is only refreshed in registration mode.
     */
    private String email;
    private String password;
    private String nickname;
    /**
     * Runs the account check off the main thread. A null or failed response without a device limit
     * still dismisses loading and goes to the main tab screen, so a failed check never leaves the
     * user here; only the device-limit case stays to ask for a code.
     */
    private AsyncLoader<Void, AuthResponse> checkAuthCallback = new AsyncLoader<Void, AuthResponse>() {
        @Override
        public AuthResponse doInBackground(Void... p0) {
            return AccountApi.checkAuth();
        }

        @Override
        public void onPostExecute(AuthResponse r) {
            if (r != null) {
                if (r.isSuccess()) {
                    // What is stored is the MD5 hash of the activation code from the response, not
                    // the raw code.
                    AccountStore.setInviteCode(Md5Utils.md5(r.aCode));
                    // The string is brand, model and account id joined by @, so brand B, model M
                    // and account 42 give B@M@42.
                    AA.setSessionId(Build.BRAND + "@" + Build.MODEL + "@" + AccountStore.getAccountId());
                    // Stores the time of the successful check in epoch milliseconds.
                    PrefsHelper.put("sp_active_check_time_key", System.currentTimeMillis());
                    AccountStore.applyAuthResponse(r.checkInfo);
                    ToastUtils.showText(LoginAct.this, "VIP 已激活～");
                } else if (r.hasDeviceLimit()) {
                    dismissLoading();
                    // Returns before the navigation below so the user must first choose a code in
                    // the dialog.
                    showActivateDialog(r.devices);
                    return;
                }
            }
            dismissLoading();
            IntentHelper.startActivityClearTop(LoginAct.this, Tab0MainAct.class);
            finish();
        }
    };

    /**
     * Verifies the code chosen in showActivateDialog. doInBackground reads only the first
     * argument, so each run sends one code, and it copies the license result into an AuthResponse
     * that carries that code, so onPostExecute can treat it like a check response.
     */
    private AsyncLoader<ActivationCode, AuthResponse> activeCallback = new AsyncLoader<ActivationCode, AuthResponse>() {
        @Override
        public AuthResponse doInBackground(ActivationCode... p0) {
            LicenseInfo activeInfo = AccountApi.verifyActivationCode(p0[0]);
            if (activeInfo != null) {
                AuthResponse r = new AuthResponse(activeInfo);
                r.code = activeInfo.code;
                r.checkInfo = activeInfo.checkInfo;
                r.aCode = p0[0].activeCode;
                return r;
            }
            return null;
        }

        @Override
        public void onPostExecute(AuthResponse r) {
            if (r != null && r.isSuccess()) {
                // Unlike the check path, this also marks the account as activated before it stores
                // the hashed code and the license details.
                AccountStore.activate();
                AccountStore.setInviteCode(Md5Utils.md5(r.aCode));
                AccountStore.applyAuthResponse(r.checkInfo);
                AA.setSessionId(Build.BRAND + "@" + Build.MODEL + "@" + AccountStore.getAccountId());
                PrefsHelper.put("sp_active_check_time_key", System.currentTimeMillis());
                dismissLoading();
                ToastUtils.showText(LoginAct.this, "VIP 已激活～");
                IntentHelper.startActivityClearTop(LoginAct.this, Tab0MainAct.class);
            } else if (r != null) {
                if (!TextUtils.isEmpty(r.msgInfo)) {
                    ToastUtils.showText(LoginAct.this, r.msgInfo);
                } else {
                    ToastUtils.showText(LoginAct.this, ApiErrors.getErrorMessage(r));
                }
            } else {
                ToastUtils.showRes(LoginAct.this, R.string.failure);
            }
            dismissLoading();
        }
    };
    private final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Checks the fields in order and stops at the first problem, showing a toast and returning
     * false: empty email, malformed email, empty password, a password under 6 characters after
     * trimming, and in registration mode an empty nickname or one equal to the password. For
     * example "  abc12 " trims to 5 characters and is rejected.
     */
    private boolean validateInput() {
        email = binding.emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showRes(LoginAct.this, R.string.email_can_not_null);
            return false;
        }

        if (!ClipboardUtils.isValidEmail(email)) {
            ToastUtils.showRes(LoginAct.this, R.string.email_is_not_right);
            return false;
        }

        // The email is saved as soon as it passes its checks, even if the password then fails, so
        // initLayout can fill it in next time.
        PrefsHelper.put("sp_user_email", email);
        password = binding.passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showRes(LoginAct.this, R.string.psw_can_not_null);
            return false;
        }

        if (password.length() < 6) {
            ToastUtils.showRes(LoginAct.this, R.string.psw_length_is_not_right);
            return false;
        }

        if (!isLoginMode.get()) {
            nickname = binding.nicknameInput.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                ToastUtils.showRes(LoginAct.this, R.string.nick_can_not_null);
                return false;
            }

            if (nickname.equals(password)) {
                ToastUtils.showRes(LoginAct.this, R.string.nick_and_psw_is_the_same);
                return false;
            }
        }

        return true;
    }

    /**
     * Both dialog buttons go to the main tab screen without activating anything.
     */
    private void onPositiveClick(FloatDialog dialog, ButtonAction buttonAction) {
        IntentHelper.startActivityClearTop(LoginAct.this, Tab0MainAct.class);
    }

    private void onNegativeClick(FloatDialog dialog, ButtonAction buttonAction) {
        IntentHelper.startActivityClearTop(LoginAct.this, Tab0MainAct.class);
    }

    /**
     * Does nothing while a login is in flight; otherwise, when no user is logged in, it shows a
     * toast and starts this screen as a new task, so the caller needs no activity on screen.
     */
    public static void ensureAuthorized() {
        if (!authCheckEnabled)
            return;
        if (!AccountStore.getInstance().isLoggedIn()) {
            ToastUtils.showRes(AA.getInstance(), R.string.user_access_auth_fail);
            IntentHelper.startActivityNewTask(AA.getInstance().getApplicationContext(), LoginAct.class);
        }
    }

    /**
     * Works like ensureAuthorized but has no in-flight guard and shows no toast.
     */
    public static void startLoginIfUnauthorized() {
        if (!AccountStore.getInstance().isLoggedIn()) {
            IntentHelper.startActivityNewTask(AA.getInstance().getApplicationContext(), LoginAct.class);
        }
    }

    /**
     * Back and taps outside cannot close the dialog, only its buttons can. Picking an item shows
     * loading and runs activeCallback with the code at that position.
     */
    private void showActivateDialog(List<ActivationCode> r) {
        ViewConfigFactory.buildConfig(LoginAct.this)
                .setTitle("请选择一个重新激活")
                .setItems(r)
                .setOnItemClickListener(new FloatDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(FloatDialog dialog, View view, int position, CharSequence text) {
                        showLoading();
                        new AppListLoaderHost.LoaderTask<>(LoginAct.this, activeCallback).execute(r.get(position));
                    }
                })
                .setCancelText(R.string.btn_cancel)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnPositiveClick((dialog, button) -> onPositiveClick(dialog, button))
                .setOnNegativeClick((dialog, button) -> onNegativeClick(dialog, button))
                .show();
    }

    /**
     * The loader is tied to this activity, and checkAuthCallback's onPostExecute handles the
     * result.
     */
    private void startAuthCheck() {
        new AppListLoaderHost.LoaderTask<>(this, checkAuthCallback).execute();
    }

    /**
     * The account check starts whatever the user chose, so a denied permission does not block it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0) {
            int result = grantResults[0];
        }

        startAuthCheck();
    }

    @Override
    public void initLayout(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.act_login);
        binding.setEnabledState(isLoginMode);
        binding.labelSecond.setOnClickListener(this);
        binding.labelFirst.setOnClickListener(this);
        binding.labelThird.setOnClickListener(this);
        binding.labelFourth.setOnClickListener(this);
        binding.labelFifth.setOnClickListener(this);
        email = PrefsHelper.getString("sp_user_email", "");
        if (!TextUtils.isEmpty(email)) {
            binding.emailInput.setText(email);
        }
    }

    /**
     * Hides the keyboard and blocks ensureAuthorized before sending. On success with a non-empty
     * access token it stores the expiry, tokens and email, saves the user and starts the account
     * check, which later dismisses loading; a success without a token, or an error, dismisses
     * loading here.
     */
    public void login(String email, String psw) {
        hideSoftInput();
        showLoading();
        authCheckEnabled = false;
        AccountApi.login(email, psw, new ApiCallback<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse t) {
                if (t != null && !TextUtils.isEmpty(t.accessToken)) {
                    AccountStore.setTokenExpireDate(DateUtils2.format(t.expires));
                    AccountStore.setAuthToken(t.accessToken);
                    AccountStore.setRefreshToken(t.refreshToken);
                    AccountStore.setEmail(email);
                    AccountStore.saveUser();
                    ToastUtils.showRes(LoginAct.this, R.string.user_login_success);
                    LoginAct.this.startAuthCheck();
                } else {
                    ToastUtils.showRes(LoginAct.this, R.string.user_login_fail);
                    dismissLoading();
                }
            }

            @Override
            public void onFinish() {
                authCheckEnabled = true;
            }

            @Override
            public void onError(ErrorInfo error) {
                if (error != null && !TextUtils.isEmpty(error.message)) {
                    ToastUtils.showText(LoginAct.this, error.message);
                } else {
                    ToastUtils.showRes(LoginAct.this, R.string.user_login_fail);
                }
                dismissLoading();
            }
        });
    }

    /**
     * Reads the current mode, so callers must change isLoginMode first for the title to follow.
     */
    private void updateTitle() {
        if (isLoginMode.get()) {
            setTitle(R.string.login);
        } else {
            setTitle(R.string.register);
        }
    }

    /**
     * On success the form goes back to login mode. Code 101 shows the existing-email message, 102
     * the missing-info message, and any other code or a null body a general failure, all shown
     * centred. Loading is dismissed in onFinish, not in each branch.
     */
    public void register(String email, String psw, String name) {
        showLoading();
        AccountApi.register(email, psw, name, new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse t) {
                if (t != null && t.isSuccess()) {
                    updateTitle();
                    isLoginMode.set(true);
                    ToastUtils.showRes(LoginAct.this, R.string.user_reg_success);
                    onClick(binding.labelSecond);
                } else if (t != null) {
                    switch (t.code) {
                        case 101:
                            // The message is formatted with the email field, which holds the value
                            // validateInput stored.
                            ToastUtils.showTextAt(LoginAct.this, getString(R.string.user_reg_exist_email, email), "CENTER");
                            break;
                        case 102:
                            ToastUtils.showResAt(LoginAct.this, R.string.user_reg_info_miss, "CENTER");
                            break;
                        default:
                            ToastUtils.showResAt(LoginAct.this, R.string.user_reg_fail, "CENTER");
                            break;
                    }
                } else {
                    ToastUtils.showResAt(LoginAct.this, R.string.user_reg_fail, "CENTER");
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(ErrorInfo error) {
                if (error != null && !TextUtils.isEmpty(error.message)) {
                    ToastUtils.showText(LoginAct.this, error.message);
                } else {
                    ToastUtils.showRes(LoginAct.this, R.string.user_reg_fail);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The two mode labels flip isLoginMode and the title; the submit labels run validateInput
        // and then call register or login with the fields it filled; the forget label opens a page
        // in the browser.
        switch (view.getId()) {
            case R.id.tv_to_login:
                isLoginMode.set(true);
                updateTitle();
                break;
            case R.id.tv_to_register:
                isLoginMode.set(false);
                updateTitle();
                break;
            case R.id.tv_register:
                if (validateInput()) {
                    register(email, password, nickname);
                }
                break;
            case R.id.tv_login:
                if (validateInput()) {
                    login(email, password);
                }
                break;

            case R.id.tv_forget:
                IntentHelper.openInBrowser(this, "https://accounts.example");
                break;
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateTitle();
    }
}
