package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lorrivex.sunflower.none.ui.other.ClearNotificationAct;
import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckActTest {

    private static Intent click(PermissionCheckAct act, int row) {
        act.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void rowsShowWhatIsGrantedAndOpenTheSettingsOfWhatIsNot() {
        ShadowSettings.setCanDrawOverlays(true);
        PermissionCheckAct act = Robolectric.buildActivity(PermissionCheckAct.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        int n = root.getChildCount();
        assertFalse(((CheckBox) root.getChildAt(n - 4)).isChecked());
        assertTrue(((CheckBox) root.getChildAt(n - 1)).isChecked());

        assertEquals(null, click(act, R.id.check_float_windows));
        assertEquals("已经授权成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, click(act, R.id.check_accessibility_status).getAction());
        Intent battery = click(act, R.id.check_ignore_battery_optimization);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:" + act.getPackageName(), battery.getDataString());

        assertEquals(null, click(act, R.id.check_device_admin));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(act).getNextStartedActivity().getAction());

        Intent notification = click(act, R.id.app_floating_notification);
        ClearNotificationAct clear = Robolectric.buildActivity(ClearNotificationAct.class, notification).setup().get();
        clear.findViewById(R.id.btn_notification).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(clear).getNextStartedActivity().getAction());
    }
}
