package com.lorrivex.sunflower.none.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.ui.AccServicesEditAct;
import com.lorrivex.sunflower.none.ui.PermissionCheckAct;
import com.lorrivex.sunflower.none.ui.StatisticsActivity;
import com.lorrivex.sunflower.none.ui.bajie.BaJieExprListActivity;
import com.lorrivex.sunflower.none.ui.bajie.RulesAct;
import com.lorrivex.sunflower.none.ui.cloud.CloudRulesAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import app.common.PrefsHelper;
import app.common.Toasts;

@RunWith(RobolectricTestRunner.class)
public class Tab1BaJieActTest {
    private AS service;

    @After
    public void tearDown() {
        if (service != null) service.onDestroy();
        AS.baseRunning.set(true);
    }

    private void connectService() throws Exception {
        service = Robolectric.setupService(AS.class);
        Method connected = AS.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
    }

    private static Intent click(Tab1BaJieAct tab, int id) {
        tab.findViewById(id).performClick();
        return shadowOf(tab).getNextStartedActivity();
    }

    private static boolean checked(Tab1BaJieAct tab, int id) {
        return ((CheckBox) tab.findViewById(id)).isChecked();
    }

    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOpenTheirScreensAndCloudRulesNeedASignIn() {
        Tab1BaJieAct tab = Robolectric.buildActivity(Tab1BaJieAct.class).setup().get();
        Intent rules = click(tab, R.id.h9);
        assertEquals(RulesAct.class.getName(), rules.getComponent().getClassName());
        assertEquals(1, rules.getIntExtra("a_type_k", 0));
        assertEquals(19, click(tab, R.id.h_).getIntExtra("a_type_k", 0));
        assertEquals(BaJieExprListActivity.class.getName(), click(tab, R.id.ha).getComponent().getClassName());
        assertEquals(StatisticsActivity.class.getName(), click(tab, R.id.ie).getComponent().getClassName());
        assertEquals(PermissionCheckAct.class.getName(), click(tab, R.id.br).getComponent().getClassName());
        assertEquals(AccServicesEditAct.class.getName(), click(tab, R.id.ew).getComponent().getClassName());

        Toasts.forgetLast();
        Intent next = click(tab, R.id.c9);
        assertEquals(tab.getString(R.string.tl), ShadowToast.getTextOfLatestToast());
        assertTrue(next == null || !CloudRulesAct.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void assistantRowSendsToSettingsWhenOffAndStopsTheServiceWhenOn() throws Exception {
        Tab1BaJieAct tab = Robolectric.buildActivity(Tab1BaJieAct.class).setup().get();
        Toasts.forgetLast();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, click(tab, R.id.k).getAction());
        assertEquals(tab.getString(R.string.dt, tab.getString(R.string.ed)), ShadowToast.getTextOfLatestToast());

        connectService();
        tab = Robolectric.buildActivity(Tab1BaJieAct.class).setup().get();
        assertTrue(checked(tab, R.id.assistant_switch));
        tab.findViewById(R.id.k).performClick();
        confirmLatestDialog();
        assertFalse(AS.isRunning());
        assertFalse(checked(tab, R.id.assistant_switch));
    }

    @Test
    public void floatSwitchLeavesXpModeOnConfirmThenStartsAndStopsTheWindow() throws Exception {
        connectService();
        ShadowSettings.setCanDrawOverlays(true);
        PrefsHelper.put("sp_xp_mode", true);
        Tab1BaJieAct tab = Robolectric.buildActivity(Tab1BaJieAct.class).setup().get();
        tab.findViewById(R.id.gf).performClick();
        assertFalse(AS.isFloatWindowShown());
        confirmLatestDialog();
        assertFalse(PrefsHelper.getBoolean("sp_xp_mode", true));
        assertTrue(AS.isFloatWindowShown());
        assertTrue(checked(tab, R.id.float_window_switch));
        confirmLatestDialog();
        assertTrue(PrefsHelper.getBoolean("sp_app_check_permission", false));
        assertEquals(PermissionCheckAct.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.gf).performClick();
        assertFalse(AS.isFloatWindowShown());
        assertFalse(checked(tab, R.id.float_window_switch));
    }

    @Test
    public void floatWindowWaitsForTheOverlayPermissionAndStartsOnReturn() throws Exception {
        connectService();
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<Tab1BaJieAct> controller = Robolectric.buildActivity(Tab1BaJieAct.class).setup();
        controller.get().findViewById(R.id.gf).performClick();
        assertFalse(AS.isFloatWindowShown());
        assertFalse(checked(controller.get(), R.id.float_window_switch));
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertTrue(AS.isFloatWindowShown());
        assertTrue(checked(controller.get(), R.id.float_window_switch));
    }
}
