/*
 * Provides the shared home screen that subclasses fill in through initContent. onCreate applies a
 * theme picked from AndroidApp.getThemeMode() before inflating the layout, binds the views, and
 * hooks the toolbar to the parent Tab0MainAct's drawer when hosted there. It then routes the
 * listed item clicks to onClick. The assistant and float-window CheckBoxes mirror what AS reports,
 * and refreshSwitches and toggleAssistant keep them in step. showLoading and dismissLoading share
 * the loadingDialog field, and a one-time permission-check prompt is gated by a stored preference.
 */
package com.lorrivex.sunflower.assistant.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrivex.sunflower.assistant.floating.FloatingView;
import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import app.common.PrefsHelper;
import app.common.ToastUtils;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.HomeActBinding;
import com.ixbevan.star.wars.dialog.DialogBuilder;
import com.ixbevan.star.wars.model.UserManager;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;
import com.lorrivex.sunflower.none.ui.LoginAct;
import com.lorrivex.sunflower.none.ui.PermissionCheckAct;
import com.lorrivex.sunflower.none.ui.StatisticsActivity;
import com.lorrivex.sunflower.none.ui.bajie.BaJieExprListActivity;
import com.lorrivex.sunflower.none.ui.bajie.RulesAct;
import com.lorrivex.sunflower.none.ui.cloud.CloudRulesAct;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import device.PermissionUtils;
import floating.FloatManager;
import rom.RomUtils;

/**
 * Fields are protected so subclasses can use the bound views and state after onCreate has assigned
 * them.
 */
public abstract class BaseHomeAct extends AppCompatActivity implements View.OnClickListener {
    protected Toolbar toolbar;
    protected CheckBox assistantSwitch;
    protected CheckBox floatWindowSwitch;
    protected AlertDialog loadingDialog;
    protected HomeActBinding binding;
    /**
     * Handed to the binding with setState in onCreate, so a subclass that changes its value
     * updates the layout through data binding.
     */
    protected ObservableInt observableState = new ObservableInt();
    /**
     * Raised when toggleAssistant leaves for settings because float permission is missing, and
     * cleared once the window actually starts, so a subclass can tell on return that a toggle was
     * interrupted.
     */
    protected boolean floatPermissionPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the chosen style is in
        // force when the layout is inflated.
        applyTheme();
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ak);
        binding.setState(observableState);
        toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().ʼ(false);
            getSupportActionBar().ʽ(true);
        }

        // getParent is non-null only when this activity is embedded in a host, and only a
        // Tab0MainAct host gets a drawer toggle tied to its drawerLayout and this toolbar.
        Activity parent = getParent();
        if (parent instanceof Tab0MainAct) {
            Tab0MainAct tab0MainAct = (Tab0MainAct) parent;
            ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, tab0MainAct.drawerLayout, toolbar, R.string.no, R.string.nn);
            tab0MainAct.drawerLayout.ʻ(mDrawerToggle);
            mDrawerToggle.ʻ();
        }

        toolbar.setTitle(R.string.cp);
        // initContent runs before the click listeners are set and before assistantSwitch and
        // floatWindowSwitch are assigned, so a subclass must not read those two fields inside it.
        initContent(savedInstanceState);

        binding.accessibilityItem.setOnClickListener(this);
        binding.permissionItem.setOnClickListener(this);
        binding.cloudRulesItem.setOnClickListener(this);
        binding.accServicesItem.setOnClickListener(this);
        binding.floatWindowItem.setOnClickListener(this);
        binding.rulesItem.setOnClickListener(this);
        binding.exprListItem.setOnClickListener(this);
        binding.statisticsItem.setOnClickListener(this);
        assistantSwitch = binding.assistantSwitch;
        floatWindowSwitch = binding.floatWindowSwitch;
    }

    /**
     * When AS reports not running, both boxes are forced off whatever the float-window state.
     * Otherwise assistantSwitch is checked and floatWindowSwitch follows AS.isFloatWindowShown().
     */
    protected void refreshSwitches() {
        if (AS.isRunning()) {
            assistantSwitch.setChecked(AS.isRunning());
            floatWindowSwitch.setChecked(AS.isFloatWindowShown());
        } else {
            assistantSwitch.setChecked(false);
            floatWindowSwitch.setChecked(false);
        }
    }

    /**
     * 抽象方法用于初始化界面的内容
     */
    public abstract void initContent(Bundle savedInstanceState);

    /**
     * Mode 3 and mode 0 each pick their own style and clear the MIUI dark status-bar flag
     * (dark=false). Any other value, for example 1, falls to the third style with dark=true.
     */
    private void applyTheme() {
        if (AndroidApp.getThemeMode() == 3) {
            setTheme(R.style.p);
            setStatusBarDark(BaseHomeAct.this, false);
        } else if (AndroidApp.getThemeMode() == 0) {
            setTheme(R.style.l);
            setStatusBarDark(BaseHomeAct.this, false);
        } else {
            setTheme(R.style.s);
            setStatusBarDark(BaseHomeAct.this, true);
        }
    }

    /**
     * Works when no dialog exists. An exception from dismiss is swallowed, and the finally block
     * always nulls the field so the next showLoading builds a fresh dialog.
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
     * Builds the dialog lazily and reuses it while the field is non-null, and does nothing once
     * the activity is finishing. If building or showing throws, the field is cleared so a later
     * call starts over.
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

    /**
     * Acts on the float window. A checked floatWindowSwitch means stop it and uncheck. Otherwise
     * assistantSwitch is first re-synced with AS.isRunning(), and the window starts only if
     * FloatManager reports float permission.
     */
    private void toggleAssistant() {
        if (floatWindowSwitch.isChecked()) {
            AndroidApp.getSelectXpFlag(false);
            floatWindowSwitch.setChecked(false);
            AS.stopFloatWindow();
        } else {
            assistantSwitch.setChecked(AS.isRunning());
            // With permission, the window starts, the box is checked, the pending flag is cleared
            // and the one-time permission prompt is offered. Without it, the pending flag is
            // raised and PermissionUtils.openBackgroundStartSettings is called, leaving
            // floatWindowSwitch unchecked.
            if (FloatManager.hasFloatPermission(this)) {
                AS.startFloatWindow(this);
                floatWindowSwitch.setChecked(true);
                floatPermissionPending = false;
                showPermissionCheckDialog();
            } else {
                floatPermissionPending = true;
                PermissionUtils.openBackgroundStartSettings(this);
            }
        }
    }

    /**
     * After the system accessibility settings open, a hint toast is shown whose wording depends on
     * RomUtils.isMiui(), and both variants format in the R.string.ed text. An exception such as no
     * activity handling the intent is printed and ignored.
     */
    protected void openAccessibilitySettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startActivity(intent);
            if (RomUtils.isMiui()) {
                ToastUtils.showText(this, getString(R.string.du, getString(R.string.ed)));
            } else {
                ToastUtils.showText(this, getString(R.string.dt, getString(R.string.ed)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two outcomes are wired to the lambdas. One stops AdProxyService and AS and unchecks the
     * switch, and the other opens this app's settings page.
     */
    private void showStopServiceDialog() {
        DialogBuilder.newBuilder(this)
                .ʻ(R.string.k9)
                .ʼ(R.string.jn)
                .ʽ(R.string.ib)
                .ʾ(R.string.i_)
                .ʿ(R.string.b0)
                .ʻ((dialog, which) -> onStopServiceConfirmed(dialog, which))
                .ʼ((dialog, which) -> onStopServiceAlternative(dialog, which))
                .ʽ();
    }

    /**
     * The proxy service is stopped before AS is disabled, and only then is the switch unchecked to
     * match.
     */
    private void onStopServiceConfirmed(MaterialDialog dialog, DialogAction which) {
        AdProxyService.stop(this);
        AS.disable(this);
        assistantSwitch.setChecked(false);
    }

    private void onStopServiceAlternative(MaterialDialog dialog, DialogAction which) {
        ActivityLauncher.openAppSettings(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, and any id not listed here does nothing.
        switch (v.getId()) {
            case R.id.k:
                // If AS runs and the box is on, turning off needs confirmation. If AS runs but the
                // box shows off, the box is only rechecked to match. If AS is not running, the
                // user is sent to accessibility settings to enable it.
                if (AS.isRunning()) {
                    if (assistantSwitch.isChecked()) {
                        showStopServiceDialog();
                    } else {
                        assistantSwitch.setChecked(true);
                    }
                } else {
                    openAccessibilitySettings();
                }
                break;
            case R.id.br:
                ActivityLauncher.start(this, PermissionCheckAct.class);
                break;
            case R.id.c9:
                // Cloud rules need a logged-in user. Otherwise a toast is shown and the login flow
                // is requested, and nothing else opens.
                if (UserManager.isLoggedIn()) {
                    CloudRulesAct.start(this, 1);
                } else {
                    ToastUtils.show(this, R.string.tl);
                    LoginAct.startLoginIfUnauthorized();
                }
                break;
            case R.id.ew:
                ActivityLauncher.start(this, AccServicesEditAct.class);
                break;
            case R.id.gf:
                // Outside Xp mode the toggle happens at once. In Xp mode a dialog comes first: one
                // listener turns Xp mode off with setXpMode and then toggles, the other only
                // dismisses.
                if (!AndroidApp.isXpMode()) {
                    toggleAssistant();
                } else {
                    new AlertDialog.Builder(this)
                            .ʼ(R.string.km)
                            .ʻ(R.string.ij, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    AndroidApp.setXpMode(BaseHomeAct.this, false);
                                    toggleAssistant();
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
            // RulesAct.start is called with 1 here and with 19 for the h_ item, so the two items
            // open the same screen with different arguments.
            case R.id.h9:
                RulesAct.start(this, 1);
                break;
            case R.id.ha:
                ActivityLauncher.start(this, BaJieExprListActivity.class);
                break;
            case R.id.h_:
                RulesAct.start(this, 19);
                break;
            case R.id.ie:
                ActivityLauncher.start(this, StatisticsActivity.class);
                break;
        }
    }

    /**
     * On ROMs where RomUtils.isMiui() is false this returns true and changes nothing. On MIUI it
     * reads EXTRA_FLAG_STATUS_BAR_DARK_MODE by reflection and calls setExtraFlags(value, mask)
     * with that flag as the mask, setting the bit when dark is true and clearing it when false.
     * Any reflection failure returns false.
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
        // When hosted in Tab0MainAct and the drawer check on GravityCompat.START is true, the
        // host's closeDrawerToHome consumes Back and this activity stays. Otherwise the default
        // Back handling runs.
        Activity parent = getParent();
        if (parent instanceof Tab0MainAct) {
            Tab0MainAct tab0MainAct = (Tab0MainAct) parent;
            if (tab0MainAct.drawerLayout.ˈ(GravityCompat.START)) {
                tab0MainAct.closeDrawerToHome();
                return;
            }
        }
        super.onBackPressed();
    }

    protected void showPermissionCheckDialog() {
        // The sp_app_check_permission preference is written only in the first listener. The other
        // listener just dismisses, so the prompt keeps returning on later successful toggles until
        // it is accepted.
        if (PrefsHelper.getBoolean("sp_app_check_permission", false)) {
            return;
        }
        new AlertDialog.Builder(this)
                .ʻ(R.string.je)
                .ʼ(R.string.jd)
                .ʻ(R.string.ig, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AS.getInstance() may be null, so the floating view is looked up with a
                        // null check and hidden, if present, before PermissionCheckAct opens.
                        FloatingView xOverlayInterface = AS.getInstance() != null
                                ? AS.getInstance().getFloatingView() : null;
                        if (xOverlayInterface != null) {
                            xOverlayInterface.hide();
                        }
                        dialog.dismiss();
                        PrefsHelper.put("sp_app_check_permission", true);
                        ActivityLauncher.start(BaseHomeAct.this, PermissionCheckAct.class);
                    }
                })
                .ʼ(R.string.i7, new DialogInterface.OnClickListener() {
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
