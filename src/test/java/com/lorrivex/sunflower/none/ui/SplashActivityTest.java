package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void hiddenAppAndChosenIconApplyAtTheStart() {
        PrefsHelper.put("sp_hidden_app_key", true);
        PrefsHelper.put("sp_android_icon_key", true);
        PrefsHelper.putInt("sp_icon_status_key", 3);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue((shadowOf(splash).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) != 0);
        PackageManager pm = splash.getPackageManager();
        String alias = SplashActivity.class.getName();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(splash, alias + ".GreenIcon")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(splash, alias + ".Hide")));

        // Without the other icon every alias is off and the launcher shows the app's own.
        PrefsHelper.put("sp_android_icon_key", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(splash, alias + ".GreenIcon")));
        assertEquals(1, PrefsHelper.getInt("sp_icon_status_key", 0));
    }
}
