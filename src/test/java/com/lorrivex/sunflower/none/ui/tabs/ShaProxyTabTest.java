package com.lorrivex.sunflower.none.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.proxy.ProxyCommand;
import com.lorrivex.sunflower.assistant.proxy.ViewHider;
import com.lorrivex.sunflower.none.ui.StatisticsActivity;
import com.lorrivex.sunflower.none.ui.proxy.BlockHostsListAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import app.common.PrefsHelper;
import vpn.TunDevice;

@RunWith(RobolectricTestRunner.class)
public class ShaProxyTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AdProxyService.state = 6;
    }

    private int nextCommand() {
        Intent intent = shadowOf(app).getNextStartedService();
        return intent == null ? -1 : intent.getIntExtra("COMMAND", -1);
    }

    @Test
    public void tabStartsTheProxyItsSwitchesRestartItAndStopsIt() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        ViewHider.opener = builder -> new TunDevice();
        Tab5ShaProxyAct tab = Robolectric.buildActivity(Tab5ShaProxyAct.class).setup().get();
        tab.findViewById(R.id.lb).performClick();
        Intent start = shadowOf(app).peekNextStartedService();
        assertEquals(ProxyCommand.START.ordinal(), nextCommand());
        assertTrue(PrefsHelper.getBoolean("sha_open_proxy_service_key", false));
        Robolectric.buildService(AdProxyService.class, start).create().startCommand(0, 1);
        for (int i = 0; i < 500 && AdProxyService.state != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, AdProxyService.state);

        tab.findViewById(R.id.hf).performClick();
        assertFalse(PrefsHelper.getBoolean("sp_proxy_dns_open_all", true));
        assertEquals(ProxyCommand.START.ordinal(), nextCommand());
        tab.findViewById(R.id.hh).performClick();
        assertTrue(PrefsHelper.getBoolean("sp_p_start", false));
        assertEquals(ProxyCommand.START.ordinal(), nextCommand());

        tab.findViewById(R.id.lb).performClick();
        assertEquals(ProxyCommand.STOP.ordinal(), nextCommand());
        assertFalse(PrefsHelper.getBoolean("sha_open_proxy_service_key", true));
    }

    @Test
    public void entriesOpenTheirScreensAndProxyRulesNeedAnActivatedAccount() {
        Tab5ShaProxyAct tab = Robolectric.buildActivity(Tab5ShaProxyAct.class).setup().get();
        tab.findViewById(R.id.he).performClick();
        assertEquals(BlockHostsListAct.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.ie).performClick();
        Intent stats = shadowOf(tab).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), stats.getComponent().getClassName());
        assertEquals("AD_SHA", stats.getStringExtra("ad_statistics_key"));

        tab.findViewById(R.id.hd).performClick();
        assertEquals(app.getString(R.string.at), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab).getNextStartedActivity());
    }
}
