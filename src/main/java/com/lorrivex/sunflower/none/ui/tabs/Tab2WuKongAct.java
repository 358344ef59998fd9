/*
 * Shows a settings screen for a rule-based ad and view-blocking tool: rule counts, a toggle for
 * the background skipping service, and entry points to the rule editors, all gated by account or
 * license checks. initLayout binds the layout and wires the views; onPostCreate and onResume load
 * counts from AppRuleDao on a background task and then fill the labels from saved preferences. The
 * service toggle can leave a pending request while the user grants the overlay permission, and
 * onResume finishes it. Rules are exported as one Gson JSON document and imported from a document
 * the user picks, checked against the license, then confirmed in a dialog.
 */
package com.lorrivex.sunflower.none.ui.tabs;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import dialog.ButtonAction;
import dialog.FloatDialog;
import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.model.RuleConfig;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.assistant.utils.RuleSyncHelper;
import com.lorrivex.sunflower.assistant.utils.XposedFileUtils;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.bajie.RulesAct;
import com.lorrivex.sunflower.none.ui.base.BaseTabActivity;
import com.lorrivex.sunflower.none.ui.hosts.HostsManagerAct;
import com.lorrivex.sunflower.none.ui.ifw.IfwAppsAct;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.DragItem;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import me.app.skip.model.SkipRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import floating.FloatManager;

import task.BackgroundTask;

import app.common.PrefsHelper;

import app.common.ToastUtils;

import app.license.LicenseInfo;

import app.adsettings.SettingsBinding3;

import app.account.AccountStore;
import app.account.UserInfo;

import app.db.AppRuleDao;
import app.db.ResultListener;

import api.AccountApi;

import event.AccountEvent;

import info.AppInfo;

import device.PermissionUtils;
import rom.RomUtils;

import clip.ViewConfigFactory;

/**
 * Acts as click listener for the bound rows and listens for accessibility on/off changes so the
 * service checkbox follows the system state while the screen is started.
 */
public class Tab2WuKongAct extends BaseTabActivity implements View.OnClickListener, AccessibilityManager.AccessibilityStateChangeListener{
    private SettingsBinding3 binding;
    private TextView hostCountView;
    private TextView replaceCountView;
    private TextView ifwCountView;
    private TextView urlsCountView;
    private TextView blockViewCountView;
    private TextView wuKongCountView;
    private CheckBox moduleCheckBox;
    private CheckBox serviceCheckBox;

    /**
     * Bound to the layout's enabled flag in bindViews; it is set once from whether a module
     * manager is available and is not changed later in this class.
     */
    private ObservableBoolean activeObservable = new ObservableBoolean();
    private AccessibilityManager accessibilityManager;

    /**
     * Set when the service toggle had to send the user to the overlay-permission screen; onResume
     * reads it once, clears it, and starts the service if it can.
     */
    protected boolean pendingServiceEnable = false;
    /**
     * Only the value 1 makes onRequestPermissionsResult show its toast, and that handler resets it
     * to 0.
     */
    protected int permissionRequestState = 0;

    // Always reports the module as inactive; the loop only logs each check.
    private static boolean isModuleActive() {
        for (int i = 0; i < 3; i++) {
            System.out.println("isModuleActive -> " + (i + 1));
        }
        return false;
    }


    /**
     * Must run after binding is set in initLayout, because the count labels and checkboxes used by
     * updateCounts, refreshState and toggleService are only assigned here.
     */
    private void bindViews() {
        // Read once per layout inflation, so a module manager installed while this screen is open
        // is not seen until the layout is built again.
        activeObservable.set(ActivityLauncher.isModuleManagerAvailable(this));
        binding.setEnabledFlag(activeObservable);

        binding.layoutDivider.setOnClickListener(this);
        binding.layoutLanguage.setOnClickListener(this);
        binding.layoutRate.setOnClickListener(this);
        binding.layoutShare.setOnClickListener(this);
        binding.layoutClear.setOnClickListener(this);
        binding.layoutFeedback.setOnClickListener(this);
        binding.layoutAbout.setOnClickListener(this);
        binding.layoutCache.setOnClickListener(this);

        binding.layoutLogin.setOnClickListener(this);
        binding.layoutUpdate.setOnClickListener(this);


        // The binding's generic view names map onto the roles below; updateCounts and refreshState
        // depend on this mapping, so changing one side means changing the other.
        moduleCheckBox = binding.checkNotify;
        serviceCheckBox = binding.checkAutoUpdate;
        wuKongCountView = binding.hintText;
        blockViewCountView = binding.infoText;
        urlsCountView = binding.valueText;
        ifwCountView = binding.labelText;
        replaceCountView = binding.footerText;
        hostCountView = binding.captionText;
    }

    /**
     * Builds a RuleConfig from the database on a thread-pool task and hands the JSON to
     * XposedFileUtils for saving; the progress dialog covers the whole run.
     */
    private void exportRules() {
        new BackgroundTask<String>() {
            @Override
            public void onTaskStart() {
                showProgressDialog();
            }

            @Override
            protected void onPostExecute() {
                dismissProgressDialog();
            }

            @Override
            protected String doInBackground() throws Exception {
                RuleConfig configInfo = new RuleConfig();
                // Only rules whose activated() is true are exported; rule lists loaded with 1, 10
                // and 20 go to baJie, wuKong and replaces. For example 5 rules with 2 active give
                // 2 entries.
                List<com.ixbevan.star.wars.model.AppRule> bajieAll = AppRuleDao.loadAppRulesOrdered(1);
                List<AdRule> bajieList = new ArrayList<>();
                for (com.ixbevan.star.wars.model.AppRule rule : bajieAll) {
                    if (rule.activated()) {
                        bajieList.add(new AdRule(rule));
                    }
                }
                configInfo.baJie = bajieList;

                List<SkipRule> taskAll = AppRuleDao.loadSkipRules(1111);
                // tasks is only assigned when there is at least one skip rule, so an empty result
                // leaves the field as RuleConfig sets it, and Gson skips null fields by default.
                if (taskAll.size() > 0) {
                    configInfo.tasks = taskAll;
                }

                List<com.ixbevan.star.wars.model.AppRule> wuKongAll = AppRuleDao.loadAppRulesOrdered(10);
                List<RuleShareInfo> wuKongList = new ArrayList<>();
                for (com.ixbevan.star.wars.model.AppRule rule : wuKongAll) {
                    if (rule.activated()) {
                        wuKongList.add(new RuleShareInfo(rule));
                    }
                }
                configInfo.wuKong = wuKongList;

                List<com.ixbevan.star.wars.model.AppRule> replaceAll = AppRuleDao.loadAppRulesOrdered(20);
                List<RuleShareInfo> replaceList = new ArrayList<>();
                for (com.ixbevan.star.wars.model.AppRule rule : replaceAll) {
                    if (rule.activated()) {
                        replaceList.add(new RuleShareInfo(rule));
                    }
                }
                configInfo.replaces = replaceList;

                return new Gson().toJson(configInfo);
            }

            @Override
            protected void onSuccess(String json) throws Exception {
                // Runs only when doInBackground finished without throwing, so nothing is saved
                // after a database or serialisation failure.
                XposedFileUtils.saveDefaultRules(Tab2WuKongAct.this, json);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Flips the service: when on, it clears the restart flag and stops skipping; when off, it
     * starts skipping only if the overlay permission is held, otherwise it opens the overlay
     * settings page and sets pendingServiceEnable so onResume can retry.
     */
    private void toggleService() {
        if (serviceCheckBox.isChecked()) {
            AA.setRestartPending(false);
            serviceCheckBox.setChecked(false);
            AS.stopSkipping();
        } else {
            serviceCheckBox.setChecked(true);
            if (FloatManager.hasFloatPermission(this)) {
                AS.startSkipping(this);
                serviceCheckBox.setChecked(true);
                pendingServiceEnable = false;
                showBackgroundPermissionTips();
            } else {
                // The box is put back to unchecked because the service was not started; it is only
                // checked once the permission is granted and onResume starts it.
                serviceCheckBox.setChecked(false);
                pendingServiceEnable = true;
                // The overlay settings action only exists from API 23; below that nothing opens,
                // and pendingServiceEnable still stays true for onResume.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                }
            }
        }

        // Whenever the service ends up off, the spy-view flag is cleared as well, matching what
        // refreshState does.
        if (!serviceCheckBox.isChecked()) {
            AA.setSpyViewPending(false);
        }
    }

    /**
     * Runs AppRuleDao.initCounts off the main thread and refreshes the labels only on success; the
     * returned Boolean itself is not checked.
     */
    private void loadRuleCounts() {
        new BackgroundTask<Boolean>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                return AppRuleDao.initCounts();
            }

            @Override
            protected void onSuccess(Boolean aBoolean) throws Exception {
                updateCounts();
            }
        }.execute();
    }

    /**
     * Reads counts from preferences rather than the database, so it shows whatever initCounts last
     * stored; any missing key shows 0.
     */
    private void updateCounts() {
        wuKongCountView.setText(getString(R.string.format_int2str, PrefsHelper.getInt("wu_kong_count", 0)));
        blockViewCountView.setText(getString(R.string.format_int2str, PrefsHelper.getInt("wk_block_view_count", 0)));
        urlsCountView.setText(getString(R.string.format_int2str, PrefsHelper.getInt("wu_kong_urls_count", 0)));
        ifwCountView.setText(getString(R.string.format_int2str, PrefsHelper.getInt("wu_kong_ifw_count", 0)));
        replaceCountView.setText(getString(R.string.format_int2str, PrefsHelper.getInt("wu_kong_replace_count", 0)));
        // The hosts label shows enabled plus disabled entries, e.g. 4 enabled and 6 disabled show
        // 10.
        hostCountView.setText(getString(R.string.format_int2str, PrefsHelper.getInt("local_host_enable_count", 0) + PrefsHelper.getInt("local_host_disable_count", 0)));
    }

    /**
     * Shown only on Android P or later on MIUI and only until the user taps the positive button,
     * which stores the flag and opens the background-start settings; cancelling leaves the flag
     * unset, so the tip comes back on the next service start.
     */
    private void showBackgroundPermissionTips() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && RomUtils.isMiui() && !PrefsHelper.getBoolean("miui_open_background_start_key", false)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.background_start_permission_tips)
                    .setPositiveButton(R.string.btn_known, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PrefsHelper.putBoolean("miui_open_background_start_key", true);
                            dialog.dismiss();
                            PermissionUtils.openBackgroundStartSettings(Tab2WuKongAct.this);
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create().show();
        }
    }

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        // Any change of the system accessibility state resyncs the checkboxes with the real
        // service state.
        refreshState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 72, the code used by the import menu item, is
        // handled; other codes and cancelled pickers are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 72: {
                    Uri uri = data.getData();
                    new BackgroundTask<RuleConfig>() {
                        @Override
                        public void onTaskStart() {
                            showProgressDialog();
                        }

                        @Override
                        protected void onPostExecute() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Exception e) {
                            // Exceptions from doInBackground end up here; their message is shown
                            // when present, otherwise a generic failure string.
                            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                ToastUtils.showToast(Tab2WuKongAct.this, e.getMessage());
                            } else {
                                ToastUtils.showToast(Tab2WuKongAct.this, R.string.failure);
                            }
                        }

                        @Override
                        protected RuleConfig doInBackground() throws Exception {

                            // A missing license or missing check data counts as active, and so
                            // does a valid license; only license data that is present and invalid
                            // stops the import, returning null so onSuccess shows the failure
                            // toast.
                            boolean isActive = false;
                            LicenseInfo licenseInfo = AccountApi.getLicenseInfo();
                            if (licenseInfo == null || licenseInfo.checkInfo == null) {
                                isActive = true;
                            } else if (licenseInfo.isLicenseValid()) {
                                isActive = true;
                            }

                            if (!isActive) {
                                return null;
                            }

                            // The stream is closed by try-with-resources; a read or parse error is
                            // logged and rethrown so it reaches onError instead of onSuccess.
                            try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                                if (inputStream != null) {
                                    // No charset is passed to InputStreamReader, so the file is
                                    // decoded with the platform default charset.
                                    JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream));
                                    return new Gson().fromJson(jsonReader, RuleConfig.class);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                throw e;
                            }
                            return null;
                        }

                        @Override
                        protected void onSuccess(RuleConfig ruleConfig) throws Exception {
                            if (ruleConfig != null) {
                                // A parsed config still goes through importRules, which checks it
                                // is not empty and asks the user to confirm before anything is
                                // written.
                                importRules(ruleConfig);
                            } else {
                                ToastUtils.showToast(Tab2WuKongAct.this, R.string.failure);
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Several rows check the same eight account conditions: the user must be activated and
        // every token, key, email, expiry and order field must be non-empty; if any fails, a toast
        // built from a Base64-decoded string resource is shown and nothing opens.
        switch (v.getId()) {
            case R.id.item_wu_kong:
                // The numbers passed to RulesAct.start pick which rule list opens; 10 and 20 are
                // also the types exportRules reads for its wuKong and replaces lists.
                RulesAct.start(this, 10);
                break;
            case R.id.item_view_block:
                RulesAct.start(this, 14);
                break;
            case R.id.item_urls:
                UserInfo userInfo = AccountStore.getCurrentUser();
                if (userInfo.activated &&
                        !TextUtils.isEmpty(userInfo.authToken) &&
                        !TextUtils.isEmpty(userInfo.refreshToken) &&
                        !TextUtils.isEmpty(userInfo.email) &&
                        !TextUtils.isEmpty(userInfo.authKey) &&
                        !TextUtils.isEmpty(userInfo.stepKey) &&
                        !TextUtils.isEmpty(userInfo.expireDate) &&
                        !TextUtils.isEmpty(userInfo.activeOrder)) {
                    RulesAct.start(this, 11);
                } else {
                    ToastUtils.showToast(this, new String(Base64.decode(getString(R.string.ad_gone_active).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                }
                break;
            case R.id.item_ifw:
                UserInfo userInfo1 = AccountStore.getCurrentUser();
                if (userInfo1.activated &&
                        !TextUtils.isEmpty(userInfo1.authToken) &&
                        !TextUtils.isEmpty(userInfo1.refreshToken) &&
                        !TextUtils.isEmpty(userInfo1.email) &&
                        !TextUtils.isEmpty(userInfo1.authKey) &&
                        !TextUtils.isEmpty(userInfo1.stepKey) &&
                        !TextUtils.isEmpty(userInfo1.expireDate) &&
                        !TextUtils.isEmpty(userInfo1.activeOrder)) {
                    // The firewall screen gets two tabs, user apps with id 0 and system apps with
                    // id 1, passed as a serialized list along with a type and title.
                    final ArrayList<DragItem> titles = new ArrayList<>();
                    titles.add(new DragItem(0, getString(R.string.app_type_user)));
                    titles.add(new DragItem(1, getString(R.string.app_type_system)));

                    Bundle bundle = new Bundle();
                    bundle.putInt("a_type_k", 9);
                    bundle.putString("a_title_k", getString(R.string.ifw_name));
                    bundle.putSerializable("a_data_k", titles);
                    IntentHelper.startActivityWithExtras(this, IfwAppsAct.class, bundle);
                } else {
                    ToastUtils.showToast(this, new String(Base64.decode(getString(R.string.ad_gone_active).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                }
                break;
            case R.id.item_wu_kong_replace:
                RulesAct.start(this, 20);
                break;
            case R.id.item_wu_kong_host:
                UserInfo userInfo2 = AccountStore.getCurrentUser();
                if (userInfo2.activated &&
                        !TextUtils.isEmpty(userInfo2.authToken) &&
                        !TextUtils.isEmpty(userInfo2.refreshToken) &&
                        !TextUtils.isEmpty(userInfo2.email) &&
                        !TextUtils.isEmpty(userInfo2.authKey) &&
                        !TextUtils.isEmpty(userInfo2.stepKey) &&
                        !TextUtils.isEmpty(userInfo2.expireDate) &&
                        !TextUtils.isEmpty(userInfo2.activeOrder)) {
                    ActivityLauncher.startActivity(this, HostsManagerAct.class);
                } else {
                    ToastUtils.showToast(this, new String(Base64.decode(getString(R.string.ad_gone_active).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                }
                break;
            case R.id.item_custom_hook:
                UserInfo userInfo3 = AccountStore.getCurrentUser();
                if (userInfo3.activated &&
                        !TextUtils.isEmpty(userInfo3.authToken) &&
                        !TextUtils.isEmpty(userInfo3.refreshToken) &&
                        !TextUtils.isEmpty(userInfo3.email) &&
                        !TextUtils.isEmpty(userInfo3.authKey) &&
                        !TextUtils.isEmpty(userInfo3.stepKey) &&
                        !TextUtils.isEmpty(userInfo3.expireDate) &&
                        !TextUtils.isEmpty(userInfo3.activeOrder)) {
                    RulesAct.start(this, 13);
                } else {
                    ToastUtils.showToast(this, new String(Base64.decode(getString(R.string.ad_gone_active).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                }
                break;
            case R.id.floating_open:
                // Only the first use shows an explanation dialog; confirming it clears the
                // first-use flag and then toggles, while cancelling leaves the flag set so the
                // dialog appears again next time.
                if (!AA.isFirstFloating()) {
                    toggleService();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.floating_accessibility_permission_tips)
                            .setPositiveButton(R.string.btn_known, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    AA.setFirstFloating(Tab2WuKongAct.this, false);
                                    toggleService();
                                }
                            })
                            .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
                break;
            case R.id.xp_active:
                // With isModuleActive as written, this always takes the else branch, showing a
                // dialog whose OK button opens the module manager.
                if (isModuleActive()) {
                    ActivityLauncher.openXposedManager(this);
                    ToastUtils.showToast(this, R.string.x_posed_is_enable);
                } else {
                    ViewConfigFactory.buildConfig(this)
                            .setTitle(R.string.x_posed_enable_title)
                            .setMessage(R.string.x_posed_enable_desc)
                            .setPositiveButton(R.string.btn_ok)
                            .setOnPositiveClick(new FloatDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(FloatDialog dialog, ButtonAction which) {
                                    ActivityLauncher.openXposedManager(Tab2WuKongAct.this);
                                }
                            })
                            .show();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wu_kong_home, menu);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountEvent accountEvent) {
        // Events can arrive while the activity is finishing; refreshing then is skipped, as are
        // failed account events.
        if (!isFinishing() && accountEvent.isSuccess()) {
            refreshState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.app_rules_export:
                // The storage check also fires the permission request, so on a first attempt the
                // toast is shown and the user has to pick export again once the permission is
                // granted.
                if (!checkStoragePermission()) {
                    ToastUtils.showToast(this, R.string.storage_permission_permission);
                    return true;
                }
                exportRules();
                return true;
            case R.id.app_rules_import:
                UserInfo userInfo = AccountStore.getCurrentUser();
                if (userInfo.activated &&
                        !TextUtils.isEmpty(userInfo.authToken) &&
                        !TextUtils.isEmpty(userInfo.refreshToken) &&
                        !TextUtils.isEmpty(userInfo.email) &&
                        !TextUtils.isEmpty(userInfo.authKey) &&
                        !TextUtils.isEmpty(userInfo.stepKey) &&
                        !TextUtils.isEmpty(userInfo.expireDate) &&
                        !TextUtils.isEmpty(userInfo.activeOrder)) {
                    // Opens the system document picker for one openable text file; the result
                    // comes back to onActivityResult with code 72.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("text/plain");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    IntentHelper.startActivityForResultSafely(this, intent, 72);
                } else {
                    ToastUtils.showToast(this, new String(Base64.decode(getString(R.string.ad_gone_active).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
                }
                return true;
            case R.id.save_rules:
                // Two rule operations are started one after the other; the first only reports
                // failures that carry a message, while the second shows success or a failure
                // message, falling back to a fixed string when errorMsg is empty.
                AppRuleDao.reinstallRules(this, new ResultListener() {
                    @Override
                    public void onComplete(BackgroundTask backgroundTask, boolean success, String errorMsg) {
                        if (!success && !TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(Tab2WuKongAct.this, errorMsg);
                        }
                    }
                }, true);
                AppRuleDao.reloadRules(this, new ResultListener() {
                    @Override
                    public void onComplete(BackgroundTask backgroundTask, boolean success, String errorMsg) {
                        if (success) {
                            ToastUtils.showToast(Tab2WuKongAct.this, R.string.app_sync_rules_success);
                        } else if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(Tab2WuKongAct.this, errorMsg);
                        } else {
                            ToastUtils.showToast(Tab2WuKongAct.this, R.string.app_sync_rules_xp_fail);
                        }
                    }
                }, true);
                break;
            case R.id.replace_rules:
                // Replacing rules is allowed only when this preference is on; when it has never
                // been set, AppInfo.isDefaultEnabled decides.
                boolean isEnable = PrefsHelper.getBoolean("sp_replace_opeb_key", AppInfo.isDefaultEnabled());
                if (isEnable) {
                    AppRuleDao.replaceRules(new ResultListener() {
                        @Override
                        public void onComplete(BackgroundTask backgroundTask, boolean success, String errorMsg) {
                            if (success) {
                                ToastUtils.showToast(Tab2WuKongAct.this, R.string.app_replace_rules_success);
                            } else if (!TextUtils.isEmpty(errorMsg)) {
                                ToastUtils.showToast(Tab2WuKongAct.this, errorMsg);
                            } else {
                                ToastUtils.showToast(Tab2WuKongAct.this, R.string.app_replace_rules_fail);
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(Tab2WuKongAct.this, R.string.app_replace_rules_tips);
                }
                break;
            case R.id.save_rules_diff: {
                AppRuleDao.refreshAllRules(this, new ResultListener() {
                    @Override
                    public void onComplete(BackgroundTask backgroundTask, boolean success, String errorMsg) {
                        if (success) {
                            ToastUtils.showToast(Tab2WuKongAct.this, R.string.app_sync_rules_success);
                        } else if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(Tab2WuKongAct.this, errorMsg);
                        } else {
                            ToastUtils.showToast(Tab2WuKongAct.this, R.string.app_sync_rules_xp_fail);
                        }
                    }
                });
                break;
            }
            case R.id.action_app_help:
                ActivityLauncher.openUrl(this, "https://wiki.example/archives/67/", getString(R.string.show_wu_kong_app_help));
                break;
        }

        // Handled items that use break still fall through to the superclass; the export and import
        // items return true before reaching it.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Counts are loaded here and again in onResume, so on first launch they are loaded twice.
        loadRuleCounts();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only a first grant result of 0, which equals PackageManager.PERMISSION_GRANTED, while
        // permissionRequestState is 1 shows the fixed toast.
        if (iArr.length > 0 && iArr[0] == 0 && permissionRequestState == 1) {
            permissionRequestState = 0;
            ToastUtils.showToast(Tab2WuKongAct.this, "\u6388\u6743\u6210\u529f...");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // refreshState runs first so the checkbox shows the real service state before any pending
        // start below changes it.
        refreshState();

        if (pendingServiceEnable) {
            pendingServiceEnable = false;
            // The pending flag is cleared before checking, so if background start is still not
            // allowed the start is dropped and the user must toggle again; a service that is
            // already running is not started twice.
            if (PermissionUtils.isBackgroundStartAllowed(this) && !AS.isRunning()) {
                AS.startSkipping(this);
                serviceCheckBox.setChecked(true);
                showBackgroundPermissionTips();
            }
        }
        loadRuleCounts();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is undone in onStop, so EventBus events and accessibility callbacks
        // only arrive while the screen is started.
        EventBus.getDefault().register(this);

        accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null) {
            accessibilityManager.addAccessibilityStateChangeListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (accessibilityManager != null) {
            accessibilityManager.removeAccessibilityStateChangeListener(this);
        }
    }


    /**
     * Its first entry is what checkStoragePermission checks and requests.
     */
    private final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public String getAppName() {
        return getString(R.string.app_wu_kong);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.act_wu_kong);
        bindViews();
    }

    /**
     * Uses checkSelfPermission, which exists from API 23. It returns false at once when the
     * permission is missing; the result of the request arrives later in
     * onRequestPermissionsResult.
     */
    @TargetApi(23)
    public boolean checkStoragePermission() {
        if (checkSelfPermission(storagePermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        Activity parent = getParent();
        // When hosted in Tab0MainAct, the request goes through the parent, so that activity
        // receives the result for code 6699.
        if (parent instanceof Tab0MainAct) {
            ActivityCompat.requestPermissions((Tab0MainAct) parent, storagePermissions, 6699);
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 6699);
        }

        return false;
    }

    /**
     * Counts entries across the four lists, treating a null list as zero, e.g. 3 baJie, null
     * tasks, 2 wuKong and 0 replaces give 5; a total of 0 only shows a toast, otherwise a
     * non-cancelable dialog asks before RuleSyncHelper.applyOpenRules writes the rules.
     */
    public void importRules(final RuleConfig configInfo) {
        int size = 0;
        if (configInfo != null) {
            size += (configInfo.baJie == null ? 0 : configInfo.baJie.size());
            size += (configInfo.tasks == null ? 0 : configInfo.tasks.size());
            size += (configInfo.wuKong == null ? 0 : configInfo.wuKong.size());
            size += (configInfo.replaces == null ? 0 : configInfo.replaces.size());
        }

        if (size == 0) {
            ToastUtils.showToast(this, R.string.rule_is_empty);
            return;
        }

        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getString(R.string.import_all_rules, size))
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RuleSyncHelper.applyOpenRules(Tab2WuKongAct.this, configInfo);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Syncs both checkboxes with the current state: the service box follows AS.isRunning where AS
     * is supported and is unchecked elsewhere.
     */
    protected void refreshState() {
        if (AS.isSupported()) {
            serviceCheckBox.setChecked(AS.isRunning());
        } else {
            serviceCheckBox.setChecked(false);
        }

        // isModuleActive always returns false here, so the module box is always left unchecked.
        moduleCheckBox.setChecked(isModuleActive());

        // Same cleanup as at the end of toggleService: a stopped service also clears the spy-view
        // pending flag.
        if (!serviceCheckBox.isChecked()) {
            AA.setSpyViewPending(false);
        }
    }
}
