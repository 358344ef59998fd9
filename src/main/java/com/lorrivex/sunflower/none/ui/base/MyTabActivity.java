/*
 * Base for TabActivity hosts. Its final onCreate reads the tabIndex string extra, applies a theme,
 * then calls the subclass's initLayout. The theme comes from the sp_key_theme value in the default
 * shared preferences. It is parsed to an int with 1 as the second argument and passed through
 * AppConfig.resolveTheme, and the result is kept in themeMode for subclasses.
 */
package com.lorrivex.sunflower.none.ui.base;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

import com.lorrivex.sunflower.assistant.utils.XposedFileUtils;
import com.lorrivex.sunflower.none.ui.AppConfig;
import com.ixbevan.star.wars.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.common.NumberParser;

import rom.RomUtils;

public abstract class MyTabActivity extends TabActivity {
    protected String tabIndex;

    /**
     * Unlike the BaseActivity version, this returns true without touching the window when
     * RomUtils.isMiuiRom is false. False means a lookup or the reflective call threw.
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean darkmode) {
        try {
            if (!RomUtils.isMiuiRom()) {
                return true;
            }
            Class<? extends Window> clazz = activity.getWindow().getClass();
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
        }

        return false;
    }

    protected int themeMode;

    private void applyTheme() {
        // A missing key reads as "1", which parses to 1.
        String spThemeValue = PreferenceManager.getDefaultSharedPreferences(this).getString("sp_key_theme", "1");
        int themeModeInt = NumberParser.parseIntOr(spThemeValue, 1);
        themeMode = AppConfig.resolveTheme(themeModeInt);

        if (themeMode == 3) {
            setTheme(R.style.AppThemeBlack_NoActionBar);
            setStatusBarDarkMode(this, false);
        } else if (themeMode == 0) {
            setTheme(R.style.AppTheme_NoActionBar);
            setStatusBarDarkMode(this, false);
        } else {
            setTheme(R.style.AppThemeLight_NoActionBar);
            setStatusBarDarkMode(this, true);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            tabIndex = getIntent().getStringExtra("tabIndex");
        }
        applyTheme();
        super.onCreate(savedInstanceState);
        initLayout(savedInstanceState);
    }

    public abstract void initLayout(Bundle savedInstanceState);


    public void goHome() {
        XposedFileUtils.createAllowXposedFlag(this);
    }

    /**
     * Relaunches with the same intent, so extras such as tabIndex carry over.
     * overridePendingTransition(0, 0) around finish and the NO_ANIMATION flag suppress the exit
     * and enter transitions.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);

    }
}
