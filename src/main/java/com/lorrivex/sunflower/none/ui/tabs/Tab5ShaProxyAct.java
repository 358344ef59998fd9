package com.lorrivex.sunflower.none.ui.tabs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableInt;

import com.lorrivex.sunflower.assistant.model.RuleConfig;
import app.db.AppRuleDao;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.RuleSyncHelper;
import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.services.AssistantServices;
import com.lorrivex.sunflower.assistant.ui.BaseShaProxyHomeAct;
import app.common.PrefsHelper;
import task.BackgroundTask;
import app.common.ToastUtils;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.event.ProxyStateEvent;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import floating.FloatManager;

public class Tab5ShaProxyAct extends BaseShaProxyHomeAct {

    private TextView ruleCountView;
    private TextView dnsCountView;
    private ObservableInt dnsRuleTotal = new ObservableInt();
    private ObservableInt dnsEnableCount = new ObservableInt();

    @Override
    public void initContent(Bundle savedInstanceState) {
        ruleCountView = (TextView) findViewById(R.id.r7);
        dnsCountView = (TextView) findViewById(R.id.r8);
        findViewById(R.id.la).setOnClickListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        stopProxy();
    }

    /**
     * Despite the name, this only reloads the rule and DNS counters in the background and then
     * shows them; it does not touch the proxy service.
     */
    private void stopProxy() {
        new BackgroundTask<Boolean>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                observableState.set(AppRuleDao.countProxyRules());
                AppRuleDao.updateDnsRuleCounts();
                dnsEnableCount.set(PrefsHelper.getInt("sp_proxy_dns_rule_enable_count", 0));
                // The total is enabled plus disabled, so with 12 enabled and 3 disabled the DNS
                // line shows 15.
                dnsRuleTotal.set(dnsEnableCount.get() + PrefsHelper.getInt("sp_proxy_dns_rule_disable_count", 0));
                return AppRuleDao.hasProxyRules();
            }

            @Override
            protected void onResult(Boolean result) throws Exception {
                // The Boolean from doWork is not read here; the call only fills in the two count
                // labels.
                requestVpnThenStart();
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyTheme();
        // The flag is cleared before checking, so returning from the overlay permission screen is
        // handled only once.
        if (floatPermissionPending) {
            floatPermissionPending = false;
            //权限申请回调
            if (FloatManager.hasFloatPermission(this)) {
                if (!AssistantServices.isRunning()) {
                    AssistantServices.start(this);
                    mainSwitch.setChecked(true);
                    showMiuiBackgroundDialog();
                }
            }
        }

        stopProxy();
        // State 6 is the only value that leaves the secondary switch off; every other proxy state
        // shows it on.
        secondarySwitch.setChecked(AdProxyService.state != 6);
    }

    private void requestVpnThenStart() {
        dnsCountView.setText(getString(R.string.l4, dnsRuleTotal.get()));
        ruleCountView.setText(getString(R.string.l4, PrefsHelper.getInt("sp_proxy_rule_count", 0)));
    }

    protected void applyTheme() {
        if (AssistantServices.isEnabled()) {
            mainSwitch.setChecked(AssistantServices.isRunning());
        } else {
            mainSwitch.setChecked(false);
        }
        if (!mainSwitch.isChecked()) {
            // The DouYin flag is cleared whenever the main switch ends up off, whether the service
            // is disabled or just not running.
            AndroidApp.setDouYinFlag(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 201 and 101 lead to the same action: the proxy service starts only when the
        // user accepted.
        if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                startProxyService();
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                startProxyService();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 72) {
            // Request 72 returns a picked file; its JSON is parsed into a RuleConfig off the main
            // thread.
            final Uri uri = data.getData();
            new BackgroundTask<RuleConfig>() {

                @Override
                protected void onPrepare() {
                    showLoading();
                }

                @Override
                protected RuleConfig doInBackground() throws Exception {
                    try {
                        InputStream pojoInputStream = getContentResolver().openInputStream(uri);
                        if (pojoInputStream != null) {
                            // A read or parse failure is caught and turned into null, so onResult
                            // shows the generic failure toast instead of onError.
                            return new Gson().fromJson(new JsonReader(new InputStreamReader(pojoInputStream)), RuleConfig.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onResult(RuleConfig result) throws Exception {
                    if (result != null) {
                        showImportConfirm(result);
                    } else {
                        ToastUtils.showResource(Tab5ShaProxyAct.this, R.string.kj);
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                        ToastUtils.showText(Tab5ShaProxyAct.this, e.getMessage());
                    } else {
                        ToastUtils.showResource(Tab5ShaProxyAct.this, R.string.kj);
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                }
            }.execute();
        }
    }

    public void showImportConfirm(RuleConfig config) {
        // The total counts all entries across the six rule lists, with a null list counting as
        // zero; a config with no entries shows a notice and opens no dialog.
        int total = 0;
        if (config != null) {
            total += 0;
            total += config.baJie == null ? 0 : config.baJie.size();
            total += config.tasks == null ? 0 : config.tasks.size();
            total += config.wuKong == null ? 0 : config.wuKong.size();
            total += config.replaces == null ? 0 : config.replaces.size();
            total += config.proxy == null ? 0 : config.proxy.size();
        }
        if (total == 0) {
            ToastUtils.showResource(this, R.string.r4);
            return;
        }
        // The dialog cannot be cancelled, so the user must choose either import or cancel.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getString(R.string.lp, total))
                .setPositiveButton(R.string.il, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RuleSyncHelper.applyOpenRules(Tab5ShaProxyAct.this, config);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.i_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is undone in onStop, so events and accessibility changes are only
        // received while the screen is visible.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProxyStateEvent event) {
        // Events that arrive while the activity is finishing are ignored.
        if (isFinishing()) {
            return;
        }
        if (event.isProxyStateChanged()) {
            secondarySwitch.setChecked(event.isProxyRunning());
        } else if (event.isRulesUpdated()) {
            // When rules are updated the counters are reloaded; a toast appears only if one was
            // requested, using the event's message or a default text if the message is empty.
            stopProxy();
            if (pendingToast) {
                pendingToast = false;
                if (TextUtils.isEmpty(event.message)) {
                    ToastUtils.showResource(this, R.string.gt);
                } else {
                    ToastUtils.showText(this, event.message);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.r, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.ao) {
            // go help url
            ActivityLauncher.openUrl(this, "https://wiki.helpdocs.example/archives/68/", getString(R.string.sf));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean pendingToast = false;

    private final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected int permissionState = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the result is checked, and the success toast appears only
        // if this screen itself set permissionState to 1.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissionState == 1) {
                permissionState = 0;
                ToastUtils.showText(this, "授权成功...");
            }
        }
    }

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        applyTheme();
    }

}
