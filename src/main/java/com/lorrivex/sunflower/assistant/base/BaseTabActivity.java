/*
 * Base for the tab-host screens, with an onCreate that subclasses cannot override. It first stores
 * the intent's "tabIndex" extra, then applies a theme read from the default shared preferences,
 * and only then calls initViews. The chosen mode stays in themeMode for subclasses. restart
 * relaunches the same intent so all of this runs again.
 */
package com.lorrivex.sunflower.assistant.base;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.common.util.number.NumberParser;
import com.lorrivex.sunflower.assistant.utils.ActivityHelper;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;

import device.rom.util.RomUtils;

public abstract class BaseTabActivity extends TabActivity {
    protected String tabIndex;
    protected int themeMode;

    public abstract void initViews(Bundle bundle);

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            this.tabIndex = getIntent().getStringExtra("tabIndex");
        }
        // The theme must be set before super.onCreate so that the views created afterwards pick it
        // up.
        applyTheme();
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
    }

    // Relaunches this activity without transition animations.
    public void restart() {
        // The launch intent itself is restarted, so extras such as tabIndex carry over to the new
        // instance.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(65536);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    private void applyTheme() {
        // A missing "sp_key_theme" preference is read as "1" before NumberParser parses it and
        // AndroidApp.toThemeMode maps it.
        this.themeMode = AndroidApp.toThemeMode(NumberParser.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("sp_key_theme", "1"), 1));
        if (this.themeMode == 3) {
            setTheme(R.style.p);
            setMiuiStatusBarDarkMode(this, false);
        } else if (this.themeMode == 0) {
            setTheme(R.style.l);
            setMiuiStatusBarDarkMode(this, false);
        } else {
            setTheme(R.style.s);
            setMiuiStatusBarDarkMode(this, true);
        }
    }

    // MIUI exposes the dark status bar flag only through reflection.
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        try {
            // Unlike the copy in BaseActivity, ROMs that are not MIUI return true at once with no
            // reflection. On MIUI, true sets the flag and false clears it, and any reflection
            // error yields false.
            if (!RomUtils.isMiui()) {
                return true;
            }
            Class<?> windowManagerClass = activity.getWindow().getClass();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            windowManagerClass.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE}).invoke(activity.getWindow(), new Object[]{Integer.valueOf(darkmode ? darkModeFlag : 0), Integer.valueOf(darkModeFlag)});
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void handleActivity() {
        ActivityHelper.handle(this);
    }
}
