package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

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

        // Without the other icon every alias is off and the launcher lists no icon.
        PrefsHelper.put("sp_android_icon_key", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(splash, alias + ".GreenIcon")));
        assertEquals(1, PrefsHelper.getInt("sp_icon_status_key", 0));
    }

    private static List<String> launcherIcons() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        return found.stream().map(info -> info.activityInfo.name.replace(SplashActivity.class.getName(), "")).collect(Collectors.toList());
    }

    @Test
    public void theLauncherListsOneIconTheChosenAlias() {
        assertEquals(List.of(".Hide"), launcherIcons());
        PrefsHelper.put("sp_android_icon_key", true);
        PrefsHelper.putInt("sp_icon_status_key", 2);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(List.of(".OldIcon"), launcherIcons());
    }
}
