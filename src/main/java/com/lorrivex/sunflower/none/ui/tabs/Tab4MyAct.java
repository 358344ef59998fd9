/*
 * Runs the account tab: it shows activation and membership state, takes an activation code, opens
 * the account, device, backup, settings and help screens, and checks for and downloads app
 * updates. The bound activated flag is recomputed from the cached UserInfo in initLayout,
 * onResume, after activation and after each server check, so the layout reflects whichever of
 * these ran last. Submitting a code runs registerDevice, then activateWithCode, which in turn
 * calls refreshVipStatus and loadUserInfo. Update checks flow from checkLatestVersion to
 * onVersionChecked and showUpgradeDialog, while downloadApk reports back through the download
 * callbacks that drive progressDialog2.
 */
package com.lorrivex.sunflower.none.ui.tabs;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.ActiveDevicesAct;
import com.lorrivex.sunflower.none.ui.BackupRulesAct;
import com.lorrivex.sunflower.none.ui.LoginAct;
import com.lorrivex.sunflower.none.ui.PermissionCheckAct;
import com.lorrivex.sunflower.none.ui.SettingsActivity;
import com.lorrivex.sunflower.none.ui.UserInfoAct;
import com.lorrivex.sunflower.none.ui.base.BaseTabActivity;
import com.ixbevan.star.wars.R;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import me.app.subscribe.ui.SubscribeRulesAct;

import model.UserDetailResponse;
import model.HttpResponse;
import model.CheckInfo;
import model.CheckResponse;
import model.DbTask;

import callback.ApiCallback;
import callback.ErrorInfo;

import response.ApiResponse;

import app.adsettings.MainBinding;

import api.AccountApi;
import api.ApiErrors;

import app.account.AccountStore;
import app.account.UserInfo;

import constants.AppConstants;
import app.common.PrefsHelper;
import stats.StatsReporter;
import app.common.DateUtils2;
import app.common.ToastUtils;
import app.common.NumberParser;
import info.AppInfo;
import update.UpdateHelper;
import update.UpdateDownloader;
import update.UpdateListener;
import update.UpdateProgressListener;
import update.VersionInfo;

import clip.ClipboardUtils;
import clip.Md5Utils;

public class Tab4MyAct extends BaseTabActivity implements View.OnClickListener,
        View.OnLongClickListener, UpdateListener, UpdateProgressListener {

    /**
     * Request code for the user info or login screen; onActivityResult answers it by reloading the
     * user profile.
     */
    private static final int REQUEST_MY = 111;
    /**
     * Request code for the device list screen; onActivityResult answers it with a server status
     * check, because devices may have been removed there.
     */
    private static final int REQUEST_ACTIVITY_RESULT = 333;
    /**
     * Preference key holding the last backup time text; initLayout shows it in the subtitle only
     * when it is non-empty.
     */
    private static final String SP_KEY_BACKUP_TIME = "sp_user_backup_time";

    private final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Generated binding for the tab layout; the title, subtitle and every clickable row are
     * reached through it.
     */
    private MainBinding binding;

    /**
     * Bound to the layout through setEnabledState, so each set() call here updates the activated
     * look without touching views directly.
     */
    private ObservableBoolean activated = new ObservableBoolean();

    /**
     * Bound through setCount and loaded once in initLayout from a preference that defaults to 0.
     */
    private ObservableInt iconStatus = new ObservableInt();

    /**
     * Horizontal download dialog created by downloadApk; the progress and failure callbacks check
     * it for null because they can arrive before any download has started.
     */
    private ProgressDialog progressDialog2;

    /**
     * Read by onRequestPermissionsResult to start the download; it stays null until something
     * assigns it, in which case the permission grant downloads nothing.
     */
    private VersionInfo versionInfo;

    private TextView backupTimeView;

    /**
     * Permission follow-up state; onRequestPermissionsResult only starts a download when it equals
     * 2, then resets it to 0.
     */
    protected int permissionRequestState = 0;


    @Override
    public String getAppName() {
        return getString(R.string.app_my);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // The binding has to exist before any listener or variable below is attached, since every
        // later line reads a view or setter through it.
        binding = DataBindingUtil.setContentView(this, R.layout.act_my);

        binding.layoutSeven.setOnClickListener(this);
        binding.layoutFive.setOnClickListener(this);
        binding.layoutThree.setOnClickListener(this);
        binding.layoutFour.setOnClickListener(this);
        binding.layoutEleven.setOnClickListener(this);
        binding.layoutNine.setOnClickListener(this);
        backupTimeView = binding.subtitleView;
        binding.layoutOne.setOnClickListener(this);
        binding.layoutEight.setOnClickListener(this);
        // The long click on this row goes to onLongClick, which consumes it and does nothing else.
        binding.layoutEight.setOnLongClickListener(this);
        binding.layoutTwo.setOnClickListener(this);
        binding.layoutTen.setOnClickListener(this);
        binding.layoutSix.setOnClickListener(this);

        // Local check: the cached user counts as activated only if its activated flag is set and
        // all seven text fields (tokens, email, keys, expiry and order) are non-empty.
        UserInfo userInfo = AccountStore.getCurrentUser();
        boolean activated = userInfo.activated
                && !TextUtils.isEmpty(userInfo.authToken)
                && !TextUtils.isEmpty(userInfo.refreshToken)
                && !TextUtils.isEmpty(userInfo.email)
                && !TextUtils.isEmpty(userInfo.authKey)
                && !TextUtils.isEmpty(userInfo.stepKey)
                && !TextUtils.isEmpty(userInfo.expireDate)
                && !TextUtils.isEmpty(userInfo.activeOrder);
        // The bound flag also requires every matching AccountStore check, so one empty field in
        // either the cached user or the store shows the tab as not activated.
        this.activated.set(activated
                && AccountStore.isActivated()
                && AccountStore.hasAuthToken()
                && AccountStore.hasRefreshToken()
                && AccountStore.hasEmail()
                && !TextUtils.isEmpty(AccountStore.getAuthKeyBox().stringValue)
                && AccountStore.hasStepKey()
                && AccountStore.hasExpireDate()
                && AccountStore.hasActiveOrder()
        );
        this.iconStatus.set(PrefsHelper.getInt("sp_icon_status_key", 0));

        binding.setEnabledState(this.activated);
        binding.setCount(this.iconStatus);
        binding.setAppInfo(userInfo);

        // Starts an asynchronous profile fetch; the binding set just above shows cached data until
        // that fetch succeeds and rebinds.
        loadUserInfo();

        // An empty default means a user who has never backed up keeps the subtitle text that the
        // layout already holds.
        String backupTime = PrefsHelper.getString(SP_KEY_BACKUP_TIME, "");
        if (!TextUtils.isEmpty(backupTime)) {
            this.backupTimeView.setText(getString(R.string.app_rules_backup_time, backupTime));
        }

        // The title text is filled from Base64-encoded string resources
        String appActive = getString(
                R.string.app_active_code,
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_1).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_2).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_3).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_4).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_5).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_6).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_7).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_8).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_16).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_11).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_12).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_5).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_6).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_15).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_5).getBytes(StandardCharsets.UTF_8), 0)),
                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_6).getBytes(StandardCharsets.UTF_8), 0))
        );

        // This not-activated title stays until onResume or refreshVipStatus replaces it with a
        // membership title.
        binding.titleView.setText(appActive);
    }

    /**
     * Created by showActivationDialog and dismissed by activateWithCode on success; it is
     * package-private and can be null until the dialog has been shown once.
     */
    AlertDialog activationDialog;

    /**
     * Sends the raw code to the server. On success it stores the MD5 of the code, sets a session
     * ID of the form BRAND@MODEL@accountId (for example Pixel@Pixel 7@42 for account 42), marks
     * the account active, saves it, and then triggers a server status check and a profile reload.
     */
    private void activateWithCode(String str) {
        showLoading();
        AccountApi.activate(str, new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse checkResponse) {
                if (checkResponse != null && checkResponse.isSuccess()) {
                    // Only the MD5 hash of the code is kept on the user, not the code the user
                    // typed.
                    AccountStore.getCurrentUser().inviteCode = Md5Utils.md5(str);

                    String deviceId = Build.BRAND + "@" + Build.MODEL + "@" + AccountStore.getAccountId();

                    AA.setSessionId(deviceId);
                    // The bound flag is set before AccountStore.activate and saveUser, so the
                    // layout switches first and the persisted state follows on the next two calls.
                    activated.set(true);
                    AccountStore.activate();
                    AccountStore.saveUser();

                    StatsReporter.reportActivation();

                    // Passing true makes a successful check also report the check event, and stops
                    // the error path from falling back to the cached fields.
                    refreshVipStatus(true);

                    loadUserInfo();

                    ToastUtils.showToast(Tab4MyAct.this, R.string.user_active_success);

                    // Reached only from the dialog's confirm button through registerDevice, so
                    // activationDialog has been created by then; a failed activation leaves it
                    // open so the user can retry.
                    activationDialog.dismiss();
                } else {
                    // A response that is null or not successful ends here, and ApiErrors picks the
                    // message to show.
                    ToastUtils.showText(Tab4MyAct.this, ApiErrors.getErrorMessage(checkResponse));
                }
            }

            @Override
            public void onFinish() {
                // Hides the loading indicator that registerDevice and this method showed, whether
                // the call succeeded or failed.
                dismissLoading();
            }

            @Override
            public void onError(ErrorInfo error) {
                if (error != null && !TextUtils.isEmpty(error.message)) {
                    ToastUtils.showText(Tab4MyAct.this, error.message);
                } else {
                    // A missing error, or one with an empty message, falls back to a fixed failure
                    // string.
                    ToastUtils.showToast(Tab4MyAct.this, R.string.user_reg_fail);
                }
            }
        });
    }


    /**
     * Builds a non-cancelable code dialog, so touching outside or pressing back does not close it;
     * only cancel, buy or a successful activation closes it.
     */
    private void showActivationDialog() {
        View contentView = LayoutInflater.from(Tab4MyAct.this).inflate(R.layout.input_activation_code_view, null);
        this.activationDialog = new AlertDialog.Builder(this, R.style.AppAlertDialog)
                .setView(contentView)
                .setCancelable(false)
                .create();
        EditText codeInput = contentView.findViewById(R.id.et_code);
        final TextView sureView = contentView.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = codeInput.getText().toString().trim();
                // The code is trimmed first, so input that is only spaces is rejected here and
                // never reaches the server.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showText(Tab4MyAct.this, "激活码不能为空");
                } else {
                    registerDevice(code);
                }
            }
        });
        TextView cancelView = contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activationDialog.dismiss();
            }
        });
        TextView buyView = contentView.findViewById(R.id.action_buy);
        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code dialog closes before the purchase dialog opens, so only one of the two
                // is on screen at a time.
                activationDialog.dismiss();
                showBuyCodeDialog();
            }
        });
        activationDialog.show();
    }

    /**
     * Explains how to buy a code, with HTML formatting from the string resource; the buy button
     * goes on to open the account website.
     */
    private void showBuyCodeDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.user_buy_code_title)
                .setMessage(Html.fromHtml(getString(R.string.user_buy_code_desc)))
                .setPositiveButton(R.string.btn_buy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAccountCenter();
                        dialog.dismiss();

                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Asks the server whether the account is still active, but only when the auth token, refresh
     * token and email are all set; without them nothing happens. Success rebuilds the bound flag
     * and title from the response, a deactivated reply clears the local account, and an error can
     * fall back to the cached fields.
     */
    private void refreshVipStatus(boolean isUpdated) {
        if (AccountStore.hasAuthTokenSet() && AccountStore.hasRefreshTokenSet() && AccountStore.hasEmailSet()) {
            AccountApi.checkActive(new ApiCallback<CheckResponse>() {
                @Override
                public void onSuccess(CheckResponse checkResponse) {
                    if (checkResponse != null && checkResponse.isSuccess()) {
                        // Stores the time of the last successful check in milliseconds.
                        PrefsHelper.put("sp_active_check_time_key", System.currentTimeMillis());
                        // The response is merged into AccountStore before the cached user is read
                        // back, so the UserInfo below already holds the server values.
                        AccountStore.applyAuthResponse(checkResponse.checkInfo);

                        UserInfo userInfo = AccountStore.getCurrentUser();
                        binding.setAppInfo(userInfo);
                        CheckInfo check = checkResponse.checkInfo;
                        // Adds three server-side checks to the cached-field test: the response key
                        // and step key must be non-empty and expire_in must be positive, so a
                        // check that reports zero seconds left turns the tab inactive.
                        boolean activated = userInfo.activated
                                && !TextUtils.isEmpty(userInfo.authToken)
                                && !TextUtils.isEmpty(userInfo.refreshToken)
                                && !TextUtils.isEmpty(userInfo.email)
                                && !TextUtils.isEmpty(userInfo.authKey)
                                && !TextUtils.isEmpty(check.key)
                                && !TextUtils.isEmpty(userInfo.stepKey)
                                && !TextUtils.isEmpty(check.stepKey)
                                && !TextUtils.isEmpty(userInfo.expireDate)
                                && check.expire_in > 0
                                && !TextUtils.isEmpty(userInfo.activeOrder);
                        Tab4MyAct.this.activated.set(activated);
                        if (Tab4MyAct.this.activated.get()) {
                            int active_order = check.active_order;
                            // An active_order from 1 to 1111 inclusive picks the title with the
                            // order number; for example 7 does and 1112 or 0 falls to the plain
                            // membership title.
                            if (active_order > 0 && active_order <= 1111) {
                                binding.titleView.setText(getString(
                                        R.string.genesis_user_vip_and_level,
                                        new String(Base64.decode(getString(R.string.genesis_user).getBytes(StandardCharsets.UTF_8), 0)),
                                        active_order,
                                        getString(R.string.v),
                                        getString(R.string.i),
                                        getString(R.string.p),
                                        userInfo.level,
                                        userInfo.getScore()
                                ));
                            } else {
                                binding.titleView.setText(getString(
                                        R.string.user_vip_and_level,
                                        getString(R.string.v),
                                        getString(R.string.i),
                                        getString(R.string.p),
                                        userInfo.level,
                                        userInfo.getScore()
                                ));
                            }
                        }
                        // The check event is reported only when this call follows a fresh
                        // activation.
                        if (isUpdated) {
                            StatsReporter.reportCheck();
                        }
                    } else if (checkResponse != null && checkResponse.isDeactivated()) {
                        // A deactivated reply clears the active flag, the auth key and app data
                        // and saves them, so the next launch also starts out inactive.
                        AccountStore.deactivate();
                        AccountStore.clearAuthKey();
                        AccountStore.clearAppData();
                        AccountStore.saveUser();

                        activated.set(false);

                        // Restores the same not-activated title that initLayout builds, since the
                        // membership title set earlier would no longer be right.
                        String appActive = getString(
                                R.string.app_active_code,
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_1).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_2).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_3).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_4).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_5).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_6).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_7).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_8).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_16).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_11).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_12).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_5).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_6).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_15).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_5).getBytes(StandardCharsets.UTF_8), 0)),
                                new String(Base64.decode(AA.getInstance().getString(R.string.app_active_code_6).getBytes(StandardCharsets.UTF_8), 0))
                        );

                        binding.titleView.setText(appActive);
                    }
                }

                @Override
                public void onFinish() {
                    // Ends the loading indicator that an earlier caller may still be showing, such
                    // as the one left from activateWithCode.
                    dismissLoading();
                }

                @Override
                public void onError(ErrorInfo error) {
                    if (error != null && !TextUtils.isEmpty(error.message)) {
                        ToastUtils.showText(Tab4MyAct.this, error.message);
                    }
                    // After a fresh activation (isUpdated true) the flag already set by
                    // activateWithCode is kept; otherwise the flag and title are rebuilt from
                    // cached fields, always with the plain membership title because the order
                    // number is not checked here.
                    if (!isUpdated) {
                        UserInfo userInfo = AccountStore.getCurrentUser();
                        boolean activated = userInfo.activated
                                && !TextUtils.isEmpty(userInfo.authToken)
                                && !TextUtils.isEmpty(userInfo.refreshToken)
                                && !TextUtils.isEmpty(userInfo.email)
                                && !TextUtils.isEmpty(userInfo.authKey)
                                && !TextUtils.isEmpty(userInfo.stepKey)
                                && !TextUtils.isEmpty(userInfo.expireDate)
                                && !TextUtils.isEmpty(userInfo.activeOrder);
                        Tab4MyAct.this.activated.set(activated);
                        if (Tab4MyAct.this.activated.get()) {
                            binding.titleView.setText(getString(
                                    R.string.user_vip_and_level,
                                    getString(R.string.v),
                                    getString(R.string.i),
                                    getString(R.string.p),
                                    userInfo.level,
                                    userInfo.getScore()
                            ));
                        }
                    }
                }
            });
        }
    }

    private void registerDevice(String str) {
        showLoading();
        String md5 = Md5Utils.md5(str);
        String fingerPrint = AccountStore.getEmail() + "@" + md5;
        // Both result callbacks are empty, so activation starts from onFinish and the registration
        // result is not looked at here.
        AccountApi.registerDevice(new DbTask(fingerPrint), new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {

            }

            @Override
            public void onFinish() {
                activateWithCode(str);
            }

            @Override
            public void onError(ErrorInfo error) {

            }
        });
    }

    /**
     * Opens the account website in a browser; with a login token from the server the token is
     * appended to the login address, otherwise or on error the plain account page opens.
     */
    private void openAccountCenter() {
        showLoading();
        AccountApi.fetchLoginToken(new ApiCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // A successful response whose data is null also takes the plain-page branch.
                if (response.isSuccess() && response.data != null) {
                    String url = "https://accounts.vendor.example/auth/token/login?token=" + response.data.token;
                    IntentHelper.openInBrowser(Tab4MyAct.this, url);
                } else {
                    String url = "https://accounts.vendor.example";
                    IntentHelper.openInBrowser(Tab4MyAct.this, url);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(ErrorInfo error) {
                String url = "https://accounts.vendor.example";
                IntentHelper.openInBrowser(Tab4MyAct.this, url);
            }
        });
    }

    /**
     * Starts a forced update check whose result arrives in onVersionChecked, since this activity
     * is passed as the listener; the activity's private preferences go to the checker.
     */
    private void checkLatestVersion() {
        try {
            showLoading();
            new UpdateHelper.UpdateBuilder()
                    .setAppInfo(AppInfo.getInfo())
                    .setForceCheck(true)
                    .setPreferences(getPreferences(Context.MODE_PRIVATE))
                    .setVersionCode(500005)
                    .build()
                    .check(Tab4MyAct.this);
        } catch (Exception e) {
            e.printStackTrace();
            // If building or starting the check throws, no callback will arrive, so the loading
            // indicator is hidden here instead.
            dismissLoading();
        }
    }

    /**
     * Offers the new version in a browser or lets the user skip it; the dialog is cancelable, so
     * dismissing it neither opens nor skips anything.
     */
    private void showUpgradeDialog(VersionInfo version) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_upgrade, version.versionCode, version.versionName))
                .setMessage(version.releaseNotes)
                .setCancelable(true)
                .setPositiveButton(R.string.btn_browser, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentHelper.openBrowserChooser(Tab4MyAct.this, AppConstants.appDownloadUrl);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.btn_ignore_ver, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Skipping stores the version code as a preference key set to true.
                        PrefsHelper.put(version.versionCode, Boolean.TRUE);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, including 71 from the settings row, are passed to the superclass
        // only and get no handling here.
        switch (requestCode) {
            case REQUEST_MY:
                loadUserInfo();
                break;
            case REQUEST_ACTIVITY_RESULT:
                refreshVipStatus(false);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each case looks up a view ID, and any view with an unmatched ID falls to the empty
        // default.
        switch (view.getId()) {
            case R.id.app_active_container:
                // An activated user goes to the device list, and anyone else gets the code entry
                // dialog.
                if (activated.get()) {
                    // active list
                    IntentHelper.startActivity(this, ActiveDevicesAct.class);
                } else {
                    // for active
                    showActivationDialog();
                }
                break;
            case R.id.app_subscribe:
                // subscription
                IntentHelper.startActivity(this, SubscribeRulesAct.class);
                break;
            case R.id.app_help:
                // How to use ?
                IntentHelper.openWebPage(this, "https://help.vendor.example/guide/", "大圣净化");
                break;
            case R.id.device_list:
                // The device list needs the auth token, refresh token and email; it is opened for
                // a result so that returning triggers refreshVipStatus.
                if (AccountStore.hasAuthTokenSet() && AccountStore.hasRefreshTokenSet() && AccountStore.hasEmailSet()) {
                    IntentHelper.startActivityForResult(this, ActiveDevicesAct.class, REQUEST_ACTIVITY_RESULT);
                } else {
                    LoginAct.startLoginIfUnauthorized();
                }
                break;
            case R.id.user_info:
                // user center
                if (AccountStore.hasAuthTokenSet() && AccountStore.hasRefreshTokenSet() && AccountStore.hasEmailSet()) {
                    IntentHelper.startActivityForResult(this, UserInfoAct.class, REQUEST_MY);
                } else {
                    IntentHelper.startActivityForResult(this, LoginAct.class, REQUEST_MY);
                }
                break;
            case R.id.app_setting:
                // settings
                Intent intent = new Intent(this, SettingsActivity.class);
                // Started from the parent activity with request code 71, so the result goes to the
                // parent rather than to onActivityResult here.
                getParent().startActivityForResult(intent, 71);
                break;
            case R.id.rules_backup:
                // Backup needs the same three credentials; without them a toast explains why
                // before login is started.
                if (AccountStore.hasAuthTokenSet() && AccountStore.hasRefreshTokenSet() && AccountStore.hasEmailSet()) {
                    IntentHelper.startActivity(this, BackupRulesAct.class);
                } else {
                    ToastUtils.showToast(this, R.string.backup_user_need_auth);
                    LoginAct.startLoginIfUnauthorized();
                }
                break;
            case R.id.share_app:
                IntentHelper.shareApp(this);
                break;
            case R.id.latest_ver_check:
                // check for update
                checkLatestVersion();
                break;
            case R.id.app_permission:
                // permission
                IntentHelper.startActivity(this, PermissionCheckAct.class);
                break;
            case R.id.app_we_chat_mp:
                // The confirmation toast shows only when the copy reports success.
                if (ClipboardUtils.copyToClipboard(this, getString(R.string.app_mp_name))) {
                    ToastUtils.showText(this, getString(R.string.app_mp_name_copy));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download starts only when the first permission was granted and the state is 2; any
        // other result leaves the state as it was.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissionRequestState == 2) {
            if (versionInfo != null) {
                downloadApk(versionInfo);
            }
            permissionRequestState = 0;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * Saves the APK as the version code plus ".apk" (for example 500006.apk) and shows a
     * non-cancelable progress dialog; an empty download URL does nothing.
     */
    private void downloadApk(VersionInfo versionInfo) {
        if (!TextUtils.isEmpty(versionInfo.downloadUrl)) {
            progressDialog2 = new ProgressDialog(this);
            progressDialog2.setMessage(getString(R.string.download_apk, versionInfo.versionName));
            progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog2.setProgressNumberFormat("%1dK/%2dK");
            progressDialog2.setCancelable(false);
            progressDialog2.show();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // On Android 10 and later the public Downloads folder is used only under legacy
                // storage, and scoped storage uses the app's own "apks" folder instead.
                if (Environment.isExternalStorageLegacy()) {
                    // 如果是传统存储就直接下载到系统Download文件夹
                    UpdateDownloader.download(versionInfo.downloadUrl, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(),
                            versionInfo.versionCode + ".apk", this);
                } else {
                    // 分区存储是没有权限操作外部文件，下载的时候保存到私有目录
                    UpdateDownloader.download(versionInfo.downloadUrl, getExternalFilesDir("apks").getPath(),
                            versionInfo.versionCode + ".apk", this);
                }
            } else {
                // Android 10 以下是直接保存到Download文件夹
                UpdateDownloader.download(versionInfo.downloadUrl,
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), versionInfo.versionCode + ".apk", this);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The profile reload runs on every resume, so changes made on other screens show up when
        // the user comes back.
        loadUserInfo();

        UserInfo userInfo = AccountStore.getCurrentUser();
        Date date = DateUtils2.parseDate(userInfo.expireDate);
        boolean activated = userInfo.activated
                && !TextUtils.isEmpty(userInfo.authToken)
                && !TextUtils.isEmpty(userInfo.refreshToken)
                && !TextUtils.isEmpty(userInfo.email)
                && !TextUtils.isEmpty(userInfo.authKey)
                && !TextUtils.isEmpty(userInfo.stepKey)
                && !TextUtils.isEmpty(userInfo.expireDate)
                && !TextUtils.isEmpty(userInfo.activeOrder);
        this.activated.set(activated);
        // A check runs only for an activated account whose expiry could not be parsed, is less
        // than 60000 ms away (or already past), or is more than 30 minutes away. For example
        // expiry 10 minutes ahead skips the check, while 30 seconds or 45 minutes ahead both
        // trigger it.
        if (AccountStore.isActivated()
                && (date == null
                || date.getTime() - System.currentTimeMillis() < 60000
                || date.getTime() - System.currentTimeMillis() > 30 * 60 * 1000)) {
            refreshVipStatus(false);
        } else if (this.activated.get()) {
            // The cached order is text, so a value that does not parse becomes -1 and gets the
            // plain membership title.
            int active_order = NumberParser.parseIntOr(userInfo.activeOrder, -1);
            if (active_order > 0 && active_order <= 1111) {
                binding.titleView.setText(getString(
                        R.string.genesis_user_vip_and_level,
                        new String(Base64.decode(getString(R.string.genesis_user).getBytes(StandardCharsets.UTF_8), 0)),
                        active_order,
                        getString(R.string.v),
                        getString(R.string.i),
                        getString(R.string.p),
                        userInfo.level,
                        userInfo.getScore()
                ));
            } else {
                binding.titleView.setText(getString(
                        R.string.user_vip_and_level,
                        getString(R.string.v),
                        getString(R.string.i),
                        getString(R.string.p),
                        userInfo.level,
                        userInfo.getScore()
                ));
            }
        }
    }

    /**
     * Fetches the profile only when the auth token, refresh token and email are set; success
     * merges it into AccountStore and rebinds, so the layout shows the merged user and not the raw
     * response.
     */
    public void loadUserInfo() {
        if (AccountStore.hasAuthTokenSet() && AccountStore.hasRefreshTokenSet() && AccountStore.hasEmailSet()) {
            AccountApi.fetchUserInfo(new ApiCallback<UserDetailResponse>() {
                @Override
                public void onSuccess(UserDetailResponse userInfoResponse) {
                    // A null response leaves the stored user and the binding unchanged.
                    if (userInfoResponse != null) {
                        AccountStore.applyUserInfo(userInfoResponse);
                        binding.setAppInfo(AccountStore.getCurrentUser());
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                }

                @Override
                public void onError(ErrorInfo error) {
                    if (error != null && !TextUtils.isEmpty(error.message)) {
                        ToastUtils.showText(Tab4MyAct.this, error.message);
                    }
                }
            });
        }
    }

    @Override
    public void onVersionChecked(boolean hasNewVersion, VersionInfo versionInfo) {
        dismissLoading();
        if (hasNewVersion && !isFinishing()) {
            showUpgradeDialog(versionInfo);
        } else if (!hasNewVersion) {
            ToastUtils.showToast(this, R.string.app_is_latest);
        }
    }

    @Override
    public void onDownloadFailed(Exception ex) {
        // The loading indicator is hidden before the finishing check, so it is cleared even when
        // the activity is closing.
        dismissLoading();
        if (isFinishing()) {
            return;
        }
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        ToastUtils.showToast(this, R.string.apk_download_fail);
    }

    @Override
    public void onDownloadError(String err) {
        if (isFinishing()) {
            return;
        }
        // The progress dialog is only dismissed while it is showing; the error text is then shown
        // by UpdateHelper.
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
        UpdateHelper.showError(this, err);

    }

    @Override
    public void onProgress(int progress, int maxProgress) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            // Both values are divided by 1024 to match the K number format, so a maxProgress of
            // 3145728 sets a maximum of 3072 and a progress of 1048576 shows 1024; integer
            // division drops any remainder.
            progressDialog2.setMax(maxProgress / 1024);
            progressDialog2.setProgress(progress / 1024);
        }
    }

}
