package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.proxy.ViewHider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import app.common.PrefsHelper;
import vpn.TunDevice;

@RunWith(RobolectricTestRunner.class)
public class ShaProxyStartActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AdProxyService.state = 6;
    }

    @Test
    public void shortcutAsksForVpnConsentThenRunsTheProxy() throws Exception {
        Intent consent = new Intent("consent");
        ShadowVpnService.setPrepareResult(consent);
        ActivityController<ShaProxyStartActivity> controller = Robolectric.buildActivity(ShaProxyStartActivity.class).setup();
        assertEquals("consent", shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(app).getNextStartedService());

        ViewHider.opener = builder -> new TunDevice();
        shadowOf(controller.get()).receiveResult(consent, Activity.RESULT_OK, null);
        assertTrue(controller.get().isFinishing());
        assertTrue(PrefsHelper.getBoolean("sha_open_proxy_service_key", false));
        Robolectric.buildService(AdProxyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        for (int i = 0; i < 500 && AdProxyService.state != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, AdProxyService.state);

        Robolectric.buildActivity(ShaProxyStartActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(com.ixbevan.star.wars.R.string.shortcut_short_proxy_is_open), ShadowToast.getTextOfLatestToast());
    }
}
