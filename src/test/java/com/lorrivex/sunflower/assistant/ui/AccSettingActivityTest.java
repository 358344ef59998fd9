package com.lorrivex.sunflower.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import com.lorrivex.sunflower.assistant.services.AS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccSettingActivityTest {

    @Test
    public void opensSettingsUntilTheServiceRuns() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupActivity(AccSettingActivity.class);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        AS service = Robolectric.setupService(AS.class);
        callConnected(service);
        Robolectric.setupActivity(AccSettingActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("s5", ShadowToast.getTextOfLatestToast());
        service.onDestroy();
    }

    static void callConnected(AS service) {
        try {
            java.lang.reflect.Method m = AS.class.getDeclaredMethod("onServiceConnected");
            m.setAccessible(true);
            m.invoke(service);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
