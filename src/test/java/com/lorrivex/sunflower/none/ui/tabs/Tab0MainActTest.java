package com.lorrivex.sunflower.none.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.none.ui.NewGuideActivity;
import com.lorrivex.sunflower.none.ui.SettingsActivity;
import com.lorrivex.sunflower.none.ui.SplashActivity;
import com.lorrivex.sunflower.none.ui.StatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import app.common.PrefsHelper;
import localserver.LocalServer;
import localserver.LocalServers;

@RunWith(RobolectricTestRunner.class)
public class Tab0MainActTest {

    private static Tab0MainAct start(Intent intent) {
        Tab0MainAct main = Robolectric.buildActivity(Tab0MainAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String titles(Tab0MainAct main) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < main.bottomNav.getChildCount(); i++) {
            titles.append(((TextView) main.bottomNav.getChildAt(i)).getText()).append(main.bottomNav.getChildAt(i).isSelected() ? "*," : ",");
        }
        return titles.toString();
    }

    /** The row of the drawer with this title. */
    private static View drawerEntry(Tab0MainAct main, int title) {
        ArrayList<View> found = new ArrayList<>();
        main.navView.findViewsWithText(found, main.getString(title), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void launcherOpensTheMainScreenOnTheFirstTabAndTheGuideOnce() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        Tab0MainAct main = start(shadowOf(splash).getNextStartedActivity());
        assertTrue(main.getCurrentActivity() instanceof Tab1BaJieAct);
        assertEquals("BaJie*,ShaProxy,WuKong,My,", titles(main));
        assertEquals(NewGuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(start(null)).getNextStartedActivity());
    }

    @Test
    public void bottomBarSwitchesTabs() {
        Tab0MainAct main = start(null);
        main.bottomNav.getChildAt(3).performClick();
        assertTrue(main.getCurrentActivity() instanceof Tab4MyAct);
        main.bottomNav.getChildAt(1).performClick();
        assertTrue(main.getCurrentActivity() instanceof Tab5ShaProxyAct);
        assertEquals("BaJie,ShaProxy*,WuKong,My,", titles(main));
    }

    @Test
    public void toolbarButtonOpensTheDrawerAndItsEntriesTheirScreens() {
        Tab0MainAct main = start(null);
        ArrayList<View> button = new ArrayList<>();
        main.getCurrentActivity().getWindow().getDecorView().findViewsWithText(button,
                main.getString(R.string.no), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        assertTrue(main.drawerLayout.ʻʻ(Gravity.START));
        drawerEntry(main, R.string.nav_item_statistic).performClick();
        assertEquals(StatisticsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.getCurrentActivity().onBackPressed();
        assertFalse(main.drawerLayout.ʻʻ(Gravity.START));
        assertFalse(main.getCurrentActivity().isFinishing());
    }

    @Test
    public void savedTabOrderAndHiddenTabShowOnTheMainScreen() {
        PrefsHelper.put("sp_tab_sequence_key", "4,3,2,1");
        PrefsHelper.put("sp_tab_sha_proxy", false);
        Tab0MainAct main = start(null);
        assertEquals("My*,WuKong,BaJie,", titles(main));
        assertTrue(main.getCurrentActivity() instanceof Tab4MyAct);
        main.bottomNav.getChildAt(2).performClick();
        assertTrue(main.getCurrentActivity() instanceof Tab1BaJieAct);
    }

    @Test
    public void themeChosenInTheSettingsRestartsTheMainScreenInIt() {
        Tab0MainAct main = start(null);
        drawerEntry(main, R.string.nav_item_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingsActivity act = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        PreferenceFragment frg = (PreferenceFragment) act.getFragmentManager().findFragmentById(R.id.fragment_container);
        ((ListView) frg.getView().findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(3);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        Tab0MainAct restarted = start(shadowOf(main).getNextStartedActivity());
        assertEquals(R.style.AppThemeBlack_NoActionBar, restarted.getThemeResId());
    }

    @Test
    public void followingTheSystemTurnsDarkWhenNightFallsWhileAway() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("sp_key_theme", "2").commit();
        ActivityController<Tab0MainAct> screen = Robolectric.buildActivity(Tab0MainAct.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Tab0MainAct main = screen.get();
        assertEquals(R.style.AppThemeLight_NoActionBar, main.getThemeResId());
        screen.pause().stop();
        RuntimeEnvironment.setQualifiers("+night");
        screen.restart().resume();
        assertTrue(main.isFinishing());
        Tab0MainAct restarted = start(shadowOf(main).getNextStartedActivity());
        assertEquals(R.style.AppTheme_NoActionBar, restarted.getThemeResId());
    }

    @Test
    public void newVersionOnTheServerIsOfferedAtMostOnceADayAndCanBeIgnored() throws Exception {
        LocalServer server = LocalServers.start();
        try {
            server.route("GET", "/app/version", r -> "{\"versionCode\":\"600000\",\"versionName\":\"6.0.0\",\"releaseName\":\"spring\",\"releaseNotes\":\"notes\"}");
            start(null);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Version 6.0.0 (spring) is out", shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(PrefsHelper.getBoolean("6.0.0", false));
            start(null);
            assertSame(dialog, ShadowAlertDialog.getLatestDialog());
        } finally {
            LocalServers.stop(server);
        }
    }
}
