/*
 * Provides the shared home screen for the proxy variant, which subclasses complete through
 * initContent. onCreate applies the theme, binds the layout, hooks the toolbar to a parent
 * Tab0MainAct drawer, and wires item clicks. It also restores two toggles, proxyStarted and
 * dnsOpenAll, from preferences. onClick flips each toggle, updates its CheckBox, saves it under
 * the same key and then calls startAdProxy. Starting the proxy goes through VpnService.prepare: a
 * consent intent is launched with request code 101, otherwise AdProxyService gets a START command.
 * The main switch drives the float window through toggleProxy and AssistantServices.
 */
package com.lorrivex.sunflower.assistant.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

import floating.FloatManager;
import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.proxy.ProxyCommand;
import com.lorrivex.sunflower.assistant.services.AssistantServices;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import app.common.PrefsHelper;
import app.common.ToastUtils;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.ShaProxyHomeActBinding;
import com.ixbevan.star.wars.model.UserManager;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;
import com.lorrivex.sunflower.none.ui.LoginAct;
import com.lorrivex.sunflower.none.ui.StatisticsActivity;
import com.lorrivex.sunflower.none.ui.bajie.RulesAct;
import com.lorrivex.sunflower.none.ui.cloud.CloudRulesAct;
import com.lorrivex.sunflower.none.ui.proxy.BlockHostsListAct;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import device.PermissionUtils;
import rom.RomUtils;

/**
 * Being abstract, the class leaves both initContent and the AccessibilityStateChangeListener
 * callback to concrete subclasses.
 */
public abstract class BaseShaProxyHomeAct extends AppCompatActivity implements View.OnClickListener, AccessibilityManager.AccessibilityStateChangeListener{
    protected AccessibilityManager accessibilityManager;
    protected Toolbar toolbar;
    protected CheckBox secondarySwitch;
    protected CheckBox mainSwitch;
    protected AlertDialog loadingDialog;
    private ShaProxyHomeActBinding binding;
    private CheckBox proxyStartCheck;
    private CheckBox dnsOpenAllCheck;
    protected boolean floatPermissionPending = false;
    /**
     * Both defaults apply only when the matching preference has never been written, since onCreate
     * reloads them with these values as fallbacks.
     */
    private boolean dnsOpenAll = true;
    private boolean proxyStarted = false;
    protected ObservableInt observableState = new ObservableInt();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before the layout is inflated so the
        // style applies to it.
        applyTheme();

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.b7);

        // The toolbar is looked up by id, not taken from binding, and it must exist before
        // setSupportActionBar and the drawer toggle use it.
        toolbar = findViewById(R.id.px);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().ʼ(false);
            getSupportActionBar().ʽ(true);
        }

        binding.setState(observableState);

        Activity parent = getParent();
        if (parent instanceof Tab0MainAct) {
            Tab0MainAct tab0MainAct = (Tab0MainAct) parent;
            ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, tab0MainAct.drawerLayout, toolbar, R.string.no, R.string.nn);
            tab0MainAct.drawerLayout.ʻ(mDrawerToggle);
            mDrawerToggle.ʻ();
        }

        toolbar.setTitle(R.string.gl);
        // initContent runs before mainSwitch, secondarySwitch and the two CheckBoxes are assigned,
        // so a subclass must not use them inside it.
        initContent(savedInstanceState);
        binding.floatWindowItem.setOnClickListener(this);
        binding.rulesItem.setOnClickListener(this);
        binding.blockHostsItem.setOnClickListener(this);
        binding.dnsOpenAllItem.setOnClickListener(this);
        binding.proxyStartItem.setOnClickListener(this);
        secondarySwitch = binding.secondarySwitch;
        mainSwitch = binding.mainSwitch;
        binding.statisticsItem.setOnClickListener(this);
        binding.cloudRulesItem.setOnClickListener(this);
        binding.stopProxyItem.setOnClickListener(this);

        // The keys read here are the same ones onClick writes, so the CheckBoxes show the last
        // saved choice on every launch.
        proxyStarted = PrefsHelper.getBoolean("sp_p_start", proxyStarted);

        dnsOpenAll =  PrefsHelper.getBoolean("sp_proxy_dns_open_all", dnsOpenAll);
        proxyStartCheck = binding.proxyStartCheck;
        dnsOpenAllCheck = binding.dnsOpenAllCheck;
        proxyStartCheck.setChecked(proxyStarted);
        dnsOpenAllCheck.setChecked(dnsOpenAll);
    }

    private void applyTheme() {
        if (AndroidApp.getThemeMode() == 3) {
            setTheme(R.style.p);
            setStatusBarDark(BaseShaProxyHomeAct.this, false);
        } else if (AndroidApp.getThemeMode() == 0) {
            setTheme(R.style.l);
            setStatusBarDark(BaseShaProxyHomeAct.this, false);
        } else {
            setTheme(R.style.s);
            setStatusBarDark(BaseShaProxyHomeAct.this, true);
        }
    }

    /**
     * 抽象方法用于初始化界面的内容
     */
    public abstract void initContent(Bundle savedInstanceState);

    /**
     * Tolerates a missing dialog, swallows dismiss errors and always nulls the field so the next
     * showLoading rebuilds it.
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        } catch (Exception ignored) {
        } finally {
            loadingDialog = null;
        }
    }

    /**
     * The dialog is built lazily and reused, and the method does nothing once the activity is
     * finishing. Any failure clears the field for a clean retry.
     */
    public void showLoading() {
        if (isFinishing()) return;
        try {
            if (loadingDialog == null) {
                loadingDialog = new AlertDialog.Builder(this, R.style.i)
                        .ʽ(R.layout.eu)
                        .ʻ(true)
                        .ʼ();
            }
            loadingDialog.show();
        } catch (Exception e) {
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The same Xp-mode confirmation as the home screen guards the toggle, but here it
            // toggles the proxy float window.
            case R.id.gf:
                if (!AndroidApp.isXpMode()) {
                    toggleProxy();
                } else {
                    new AlertDialog.Builder(this)
                            .ʼ(R.string.km)
                            .ʻ(R.string.ij, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    AndroidApp.setXpMode(BaseShaProxyHomeAct.this, false);
                                    toggleProxy();
                                }
                            })
                            .ʼ(R.string.i_, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .ʼ()
                            .show();
                }
                break;
            case R.id.hd:
                // RulesAct with argument 4 opens only when UserManager.isVip(); everyone else gets
                // a toast.
                if (UserManager.isVip()) {
                    RulesAct.start(this, 4);
                } else {
                    ToastUtils.show(this, R.string.at);
                }
                break;
            case R.id.he:
                ActivityLauncher.start(BaseShaProxyHomeAct.this, BlockHostsListAct.class);
                break;
            case R.id.hf:
                // The in-memory flag, the CheckBox and the saved preference are updated together
                // before startAdProxy, which sends START unless AdProxyService.state is 6.
                dnsOpenAll = !dnsOpenAll;
                dnsOpenAllCheck.setChecked(dnsOpenAll);
                PrefsHelper.put("sp_proxy_dns_open_all", dnsOpenAll);
                startAdProxy();
                break;
            case R.id.hh:
                proxyStarted = !proxyStarted;
                proxyStartCheck.setChecked(proxyStarted);
                PrefsHelper.put("sp_p_start", proxyStarted);
                startAdProxy();
                break;
            case R.id.ie:
                // StatisticsActivity receives ad_statistics_key set to AD_SHA, while the other
                // home screen starts it with no extras.
                Bundle bundle = new Bundle();
                bundle.putString("ad_statistics_key", "AD_SHA");
                ActivityLauncher.launch(BaseShaProxyHomeAct.this, StatisticsActivity.class, bundle);
                break;
            case R.id.lb:
                stopProxy();
                break;
            case R.id.la:
                // Cloud rules need a logged-in user and are opened with argument 4. Otherwise a
                // toast is shown and login is requested.
                if (UserManager.isLoggedIn()) {
                    CloudRulesAct.start(this, 4);
                } else {
                    ToastUtils.show(this, R.string.tl);
                    LoginAct.startLoginIfUnauthorized();
                }
                break;
        }
    }

    /**
     * On ROMs other than MIUI this returns true without changing anything. On MIUI, setExtraFlags
     * is called with the dark-mode flag as the mask, so dark=true sets the bit and false clears
     * it. Reflection failures return false.
     */
    public static boolean setStatusBarDark(Activity activity, boolean dark) {
        try {
            if (!RomUtils.isMiui()) {
                return true;
            }
            Class<? extends Window> clazz = activity.getWindow().getClass();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        Activity parent = getParent();
        // When hosted in Tab0MainAct and the drawer check on GravityCompat.START passes, the
        // host's closeDrawerToHome takes Back. Every other case falls to the default.
        if (parent instanceof Tab0MainAct) {
            Tab0MainAct tab0MainAct = (Tab0MainAct) parent;
            if (tab0MainAct.drawerLayout.ˈ(GravityCompat.START)) {
                tab0MainAct.closeDrawerToHome();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    protected void startProxyService() {
        // VpnService.prepare returns null once the app already holds VPN consent. Only then is
        // sha_open_proxy_service_key set and START sent. Otherwise the consent screen is launched
        // with request code 101 and nothing starts yet.
        Intent proxyService = VpnService.prepare(this);
        if (proxyService != null) {
            startActivityForResult(proxyService, 101);
        } else {
            PrefsHelper.put("sha_open_proxy_service_key", true);
            Intent intent = new Intent(this, AdProxyService.class);
            // The command travels as an enum ordinal, so reordering the ProxyCommand constants
            // would change the int that is sent.
            intent.putExtra("COMMAND", ProxyCommand.START.ordinal());
            intent.putExtra("NOTIFICATION_INTENT", PendingIntent.getActivity(this,
                    0, new Intent(this, Tab0MainAct.class), 0));
            // From Android O (API 26) a service started this way must go through
            // startForegroundService; earlier versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    private boolean stopProxy() {
        // Returns true in every case. Any state other than 6 sends STOP through plain startService
        // and clears sha_open_proxy_service_key, while state 6 takes the VPN start path instead.
        if (AdProxyService.state != 6) {
            Intent intent = new Intent(this, AdProxyService.class);
            intent.putExtra("COMMAND", ProxyCommand.STOP.ordinal());
            startService(intent);
            PrefsHelper.put("sha_open_proxy_service_key", false);
        } else {
            requestVpnThenStart();
        }
        return true;
    }

    private void requestVpnThenStart() {
        // Launches the consent intent if prepare returns one. Otherwise it hands off to
        // startProxyService, which calls prepare again before starting.
        Intent proxyService = VpnService.prepare(this);
        if (proxyService != null) {
            startActivityForResult(proxyService, 101);
        } else {
            startProxyService();
        }
    }

    /**
     * Unlike BaseHomeAct, this checks and toggles mainSwitch. When permission is missing the
     * switch goes back off, floatPermissionPending is raised and the overlay settings open.
     */
    private void toggleProxy() {
        // Turning off clears both AndroidApp float flags before AssistantServices stops the
        // window.
        if (mainSwitch.isChecked()) {
            AndroidApp.setFloatFlag(false);
            AndroidApp.setAutoFloatFlag(false);
            mainSwitch.setChecked(false);
            AssistantServices.stopFloatWindow();
        } else {
            mainSwitch.setChecked(true);
            // When permission exists, the window starts and the MIUI background-start prompt
            // follows.
            if (FloatManager.hasFloatPermission(this)) {
                AssistantServices.startFloatWindow(this);
                mainSwitch.setChecked(true);
                floatPermissionPending = false;
                showMiuiBackgroundDialog();
            } else {
                mainSwitch.setChecked(false);
                floatPermissionPending = true;
                PermissionUtils.openBackgroundStartSettings(this);
            }
        }
    }

    protected void showMiuiBackgroundDialog() {
        // Shown only on Android P or later, on MIUI, and while miui_open_background_start_key is
        // false. The key is written only in the first listener, which then requests background
        // start, so dismissing lets the prompt return on the next toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && RomUtils.isMiui()
                && !PrefsHelper.getBoolean("miui_open_background_start_key", false)) {
            new AlertDialog.Builder(this)
                    .ʼ(R.string.i1)
                    .ʻ(R.string.ij, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PrefsHelper.put("miui_open_background_start_key", true);
                            dialog.dismiss();
                            PermissionUtils.requestBackgroundStart(BaseShaProxyHomeAct.this);
                        }
                    })
                    .ʼ(R.string.i_, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .ʻ(false)
                    .ʼ()
                    .show();
        }
    }

    protected void startAdProxy() {
        // Does nothing when AdProxyService.state is 6. Unlike startProxyService it skips
        // VpnService.prepare and leaves sha_open_proxy_service_key untouched, while still
        // attaching a notification PendingIntent that opens Tab0MainAct.
        if (AdProxyService.state != 6) {
            Intent intent = new Intent(this, AdProxyService.class);
            intent.putExtra("COMMAND", ProxyCommand.START.ordinal());
            intent.putExtra("NOTIFICATION_INTENT", PendingIntent.getActivity(this,
                    0, new Intent(this, Tab0MainAct.class), 0));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }
}
