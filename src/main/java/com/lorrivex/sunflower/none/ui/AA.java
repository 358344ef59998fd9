package com.lorrivex.sunflower.none.ui;

import android.app.Application;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import app.common.NumberParser;
import app.common.PrefsHelper;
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

    /** Modes 2 and 4 follow the system: black (3) at night, light (1) by day. Other modes stay. */
    public static int resolveTheme(int mode) {
        if (mode != 2 && mode != 4) {
            return mode;
        }
        int night = sInstance.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? 3 : 1;
    }

    // The BaJie extras (ExprAct). Each is stored under the key its switch reads back.
    public static void setWxHBaoOpen(boolean open) {
        PrefsHelper.put("sp_wx_h_bao_open_key", open);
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
}
