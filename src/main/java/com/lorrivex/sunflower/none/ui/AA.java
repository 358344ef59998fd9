package com.lorrivex.sunflower.none.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.assistant.services.AS;

import java.io.File;
import java.util.UUID;

import app.account.AccountStore;
import app.common.NumberParser;
import app.common.PrefsHelper;
import app.db.AppRuleDao;
import io.github.libxposed.service.XposedService;

/**
 * The application object. Code across the app reaches the context and the app-wide settings
 * through {@link #getInstance()}; {@link AppConfig} is its other name in the code.
 */
public class AA extends Application {
    private static AA sInstance;
    private XposedService xposedService;

    public static AA getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        PrefsHelper.init(this);
        AccountStore.init(this);
        AccountStore.needsActivationCheck();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity activity) {
                startedScreens++;
                paused = false;
            }

            public void onActivityStopped(Activity activity) {
                paused = --startedScreens <= 0;
            }

            public void onActivityCreated(Activity activity, Bundle state) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    // The start (SplashActivity, Tab0MainAct).
    private int startedScreens;
    /** None of the app's screens is on screen; the main screen clears it when shown. */
    public boolean paused;
    private static boolean proxyRestart;

    public static boolean isForeground() {
        return !sInstance.paused;
    }

    /** The application context (toasts, dialogs of the services) takes the theme the screens show. */
    public static void applyTheme(int mode) {
        setThemeMode(mode);
    }

    /** Holds the applied theme in memory; the setting stays as chosen, so "follow the system" keeps following. */
    public static void setThemeMode(int mode) {
        sInstance.setTheme(mode == 3 ? R.style.AppThemeBlack_NoActionBar : mode == 0 ? R.style.AppTheme_NoActionBar : R.style.AppThemeLight_NoActionBar);
    }

    /** Whether the proxy is to restart when the main screen shows next; the call clears it. */
    public static boolean takeProxyRestart() {
        boolean restart = proxyRestart;
        proxyRestart = false;
        return restart;
    }

    /** After rules were imported: the skip service loads them again. */
    public void refreshAll() {
        AS.loadRules(AS.getInstance());
    }

    public boolean isActive() {
        return AccountStore.isActivated();
    }

    /** The Xposed framework hands its service to the module through this; without the framework nothing comes. */
    public void registerXposedListener() {
    }

    // The account (AccountStore, LoginAct, Tab4MyAct, DonateActivity).
    private static String sessionId;

    /** The id this device goes by with the servers: brand@model@account once activated. */
    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static void newSessionId() {
        sessionId = UUID.randomUUID().toString();
    }

    public String getUserToken() {
        return AccountStore.getAuthToken();
    }

    /** The Xposed framework's service once it has bound to the module; null without the framework. */
    public XposedService getXposedService() {
        return xposedService;
    }

    /** The theme mode set in the settings ("sp_key_theme", "1" when unset), through resolveTheme. */
    public static int getThemeMode() {
        String theme = PreferenceManager.getDefaultSharedPreferences(sInstance).getString("sp_key_theme", "1");
        return resolveTheme(NumberParser.parseIntOr(theme, 1));
    }

    /** Modes 2 and 4 follow the system: dark (0) and black (3) at night, light (1) by day. Other modes stay. */
    public static int resolveTheme(int mode) {
        if (mode != 2 && mode != 4) {
            return mode;
        }
        int night = sInstance.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? (mode == 2 ? 0 : 3) : 1;
    }

    // The BaJie extras (ExprAct). Each is stored under the key its switch reads back.
    public static void setWxHBaoOpen(boolean open) {
        PrefsHelper.put("sp_wx_h_bao_open_key", open);
    }

    public static void setWeChatLoginEnabled(boolean on) {
        PrefsHelper.put("sp_wx_login_open_key", on);
    }

    public static void setQqLoginEnabled(boolean on) {
        PrefsHelper.put("sp_qq_login_open_key", on);
    }

    public void setExtraEnabled(boolean on) {
        PrefsHelper.put("sp_mi_ui_extra_key", on);
    }

    public static void setForestEnergy(boolean on) {
        PrefsHelper.put("app_type_forest_energy_key", on);
    }

    /** Auto-confirm installs; fromUser is false when the partner switch turns it off. */
    public void setAutoIcon(boolean on, boolean fromUser) {
        PrefsHelper.put("a_auto_i_s", on);
    }

    /** Auto-cancel installs; fromUser is false when the partner switch turns it off. */
    public void setAutoCancel(boolean on, boolean fromUser) {
        PrefsHelper.put("a_i_cancel_s", on);
    }

    public void setFirstFloatingFullTouch(boolean on) {
        PrefsHelper.put("z_fst_f_n_ft_k", on);
    }

    public void setFloatyFullTouch(boolean on) {
        PrefsHelper.put("z_floaty_f_n_ft_k", on);
    }

    public void setSkipTeenagers(boolean on) {
        PrefsHelper.put("sp_skip_teenagers_key", on);
    }

    /** Skip upgrade dialogs. */
    public void setAutoSkipUser(boolean on) {
        PrefsHelper.put("a_s_u_s", on);
    }

    public void setSkipFloating(boolean on) {
        PrefsHelper.put("a_s_ft_s", on);
    }

    public String getWcLoginKey() {
        return PrefsHelper.getString("sp_wc_login_key", "");
    }

    public void setWcLoginKey(String key) {
        PrefsHelper.put("sp_wc_login_key", key);
    }

    public String getFirstFloatingName() {
        return PrefsHelper.getString("sp_first_floating_name", "");
    }

    public void setFirstFloatingName(String key) {
        PrefsHelper.put("sp_first_floating_name", key);
    }

    public String getFirstFloatingWaitName() {
        return PrefsHelper.getString("sp_first_floating_wait_name", "");
    }

    public void setFirstFloatingWaitName(String key) {
        PrefsHelper.put("sp_first_floating_wait_name", key);
    }

    // Settings (SettingsFragment) and the tab editor (TabSequenceEditAct).
    private static boolean themeChanged;

    public static void setThemeChanged(boolean changed) {
        themeChanged = changed;
    }

    /** Whether the theme changed since the last call; the call clears it. */
    public static boolean takeThemeChanged() {
        boolean changed = themeChanged;
        themeChanged = false;
        return changed;
    }

    /** Keep the app out of the recent tasks. */
    public static boolean isHiddenApp() {
        return PrefsHelper.getBoolean("sp_hidden_app_key", false);
    }

    /** Show the launcher icon chosen under "sp_icon_status_key". */
    public static boolean isAndroidIcon() {
        return PrefsHelper.getBoolean("sp_android_icon_key", false);
    }

    public static boolean isTabBaJie() {
        return PrefsHelper.getBoolean("sp_tab_ba_jie_1", true);
    }

    public static boolean isFirstTabEnabled() {
        return isTabBaJie();
    }

    public static void setFirstTabEnabled(boolean on) {
        PrefsHelper.put("sp_tab_ba_jie_1", on);
    }

    public static boolean isWuKong() {
        return PrefsHelper.getBoolean("sp_tab_wu_kong_2", true);
    }

    public static boolean isShaProxy() {
        return PrefsHelper.getBoolean("sp_tab_sha_proxy", true);
    }

    // The accessibility options (AccServicesEditAct): an extra option and the click mode.
    public static boolean isAccOptionEnabled() {
        return PrefsHelper.getBoolean("sp_acc_option", false);
    }

    public static void setAccOptionEnabled(boolean on) {
        PrefsHelper.put("sp_acc_option", on);
    }

    public static void setAccMode(String mode) {
        PrefsHelper.put("sp_acc_mode", mode);
    }

    public static boolean isAccWithGestures() {
        return "acc_with_gestures".equals(PrefsHelper.getString("sp_acc_mode", ""));
    }

    /** Clicks only, no taps at a point. */
    public static boolean isAccWithoutGestures() {
        return "acc_without_gestures".equals(PrefsHelper.getString("sp_acc_mode", ""));
    }

    // Rule imports (ImportsActivity, ImportDnsAppsAct, WuKongImportsActivity) and cloud rules.
    private static boolean restartPending;

    /** Asks the main screen to restart the skip service when it is shown next. */
    public static void setRestartPending(boolean pending) {
        restartPending = pending;
    }

    public static boolean takeRestartPending() {
        boolean pending = restartPending;
        restartPending = false;
        return pending;
    }

    public static event.RefreshEvent createRefreshEvent() {
        return new event.RefreshEvent();
    }

    /**
     * Writes the rules of pkg for the Xposed module: <files>/rules/<pkg>.txt, the JSON that
     * AdRulesHelper reads back, copied by the root shell to /data/data/<pkg>/.rules/.
     */
    public boolean pushProfile(String pkg) {
        return clip.RuleManager.writeRulesFile(false, true, new File(getFilesDir(), "rules"), pkg, AppRuleDao.loadProfile(pkg));
    }

    /** After URL rules of pkg changed: hands them to the Xposed module again. */
    public void refreshUrlRules(String pkg) {
        pushProfile(pkg);
    }

    /** The skip priority ("sp_key_priority") when none is set. */
    public static int getDefaultPriority() {
        return 1;
    }

    /** The cloud rules' refresh rate ("sp_key_refresh_rate") when none is set. */
    public static int getDefaultRefreshRate() {
        return 1;
    }

    /** The proxy list asks for a signed-in account only when this is on. */
    public static boolean isLoginRequired() {
        return PrefsHelper.getBoolean("sp_login_required", false);
    }

    // Xposed mode: the rules run inside the apps, and the floating window stays off.
    public static boolean isXpMode() {
        return PrefsHelper.getBoolean("sp_xp_mode", false);
    }

    public static void setXpMode(Context context, boolean on) {
        PrefsHelper.put("sp_xp_mode", on);
    }

    public static boolean getSelectXpFlag(boolean defaultValue) {
        return PrefsHelper.getBoolean("sp_select_xp", defaultValue);
    }

    // The floating window switches of the proxy tab, turned off together.
    public static void setFloatFlag(boolean on) {
        PrefsHelper.put("sp_float_flag", on);
    }

    public static void setAutoFloatFlag(boolean on) {
        PrefsHelper.put("sp_auto_float_flag", on);
    }

    /** The DouYin video switch that the hooks read (InnerProvider "/integer"). */
    public static void setDouYinFlag(boolean on) {
        sInstance.getSharedPreferences("x_sp_ad_wars", Context.MODE_MULTI_PROCESS).edit().putBoolean("sp_video_dou_yin_open_key", on).apply();
    }

    /** Whether the app pickers list the system apps too ("sp_show_system_apps"). */
    public static boolean isShowSystemApps() {
        return PrefsHelper.getBoolean("sp_show_system_apps", false);
    }

    /** The Douyin video switch of the Xposed module ("sp_video_dou_yin_open_key", read through InnerProvider). */
    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("x_sp_ad_wars", Context.MODE_PRIVATE).getBoolean("sp_video_dou_yin_open_key", true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("x_sp_ad_wars", Context.MODE_PRIVATE).edit().putBoolean("sp_video_dou_yin_open_key", enabled).apply();
    }

    /** Whether the floating assistant's first-use tip is still to be shown ("sp_first_floating"). */
    public static boolean isFirstFloating() {
        return PrefsHelper.getBoolean("sp_first_floating", true);
    }

    public static void setFirstFloating(Context context, boolean first) {
        PrefsHelper.putBoolean("sp_first_floating", first);
    }

    /** The view-picking mode of the Xposed module ("sp_is_spy_view_key", read through InnerProvider). */
    public static void setSpyViewPending(boolean on) {
        getInstance().getSharedPreferences("x_sp_ad_wars", Context.MODE_PRIVATE).edit().putBoolean("sp_is_spy_view_key", on).apply();
    }
}
