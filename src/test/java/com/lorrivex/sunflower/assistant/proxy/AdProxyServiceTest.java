package com.lorrivex.sunflower.assistant.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import android.widget.TextView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.lorrivex.sunflower.none.ui.StatisticsActivity;
import com.lorrivex.sunflower.assistant.services.AS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.PrefsHelper;
import app.db.RuleTableDao;
import vpn.TunDevice;

@RunWith(RobolectricTestRunner.class)
public class AdProxyServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<TunDevice> tuns = new CopyOnWriteArrayList<>();
    private final List<String> events = new ArrayList<>();
    private DatagramSocket upstream;

    @Before
    public void setUp() throws Exception {
        upstream = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        upstream.setSoTimeout(5000);
        ViewHider.upstream = (InetSocketAddress) upstream.getLocalSocketAddress();
        ViewHider.opener = builder -> {
            TunDevice tun = new TunDevice();
            tuns.add(tun);
            return tun;
        };
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = "http://127.0.0.1/hosts";
        rule.ruleType = 40;
        rule.ad = "*.ads.example";
        rule.isEnable = true;
        RuleTableDao.saveRules(Collections.singletonList(rule));
        AdProxyService.setListener(new AS.ProxyListener() {
            @Override
            public void onOpen() {
                events.add("open");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
    }

    @After
    public void tearDown() {
        upstream.close();
        ViewHider.upstream = null;
        AdProxyService.state = 6;
    }

    private ServiceController<AdProxyService> startProxy() {
        AdProxyService.start(app);
        Intent start = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(AdProxyService.class, start).create().startCommand(0, 1);
    }

    /** Waits until the tunnel has opened its n-th interface and told the service. */
    private void awaitTunnel(int n) throws InterruptedException {
        for (int i = 0; i < 500 && tuns.size() < n; i++) Thread.sleep(10);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(n, tuns.size());
    }

    private byte[] ask(int id, String host) throws InterruptedException {
        TunDevice tun = tuns.get(tuns.size() - 1);
        tun.send(ViewHiderTest.packet(ViewHiderTest.dns(id, host)));
        return tun.receive(5000);
    }

    private static Intent command(ProxyCommand command) {
        return new Intent(RuntimeEnvironment.getApplication(), AdProxyService.class).putExtra("COMMAND", command.ordinal());
    }

    @Test
    public void startedProxyBlocksRuleHostsAndForwardsTheRest() throws Exception {
        ServiceController<AdProxyService> service = startProxy();
        awaitTunnel(1);

        byte[] blocked = ask(1, "x.ads.example");
        assertEquals(3, blocked[31] & 15);

        TunDevice tun = tuns.get(0);
        tun.send(ViewHiderTest.packet(ViewHiderTest.dns(2, "news.example")));
        DatagramPacket query = new DatagramPacket(new byte[512], 512);
        upstream.receive(query);
        byte[] answer = Arrays.copyOf(query.getData(), query.getLength());
        answer[2] |= (byte) 0x80;
        upstream.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
        assertArrayEquals(answer, ViewHiderTest.payload(tun.receive(5000)));
        assertEquals(1, AdProxyService.state);
        assertEquals(Collections.singletonList("open"), events);
        assertTrue(app.getSharedPreferences("state", 0).getBoolean("isActive", false));

        service.withIntent(command(ProxyCommand.STOP)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, AdProxyService.state);
        assertEquals(Arrays.asList("open", "close"), events);
        assertFalse(app.getSharedPreferences("state", 0).getBoolean("isActive", true));
        assertNull(tun.receive(0));
    }

    @Test
    public void blockedHostsAreCountedOnTheShaProxyStatistics() throws Exception {
        startProxy();
        awaitTunnel(1);
        ask(1, "x.ads.example");
        ask(2, "x.ads.example");
        StatisticsActivity act = Robolectric.buildActivity(StatisticsActivity.class,
                new Intent(app, StatisticsActivity.class).putExtra("ad_statistics_key", "AD_SHA")).setup().get();
        TextView total = act.findViewById(R.id.tv_total);
        for (int i = 0; i < 100 && total.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2", total.getText().toString());
    }

    @Test
    public void pauseOffersResumeAndResumeReopensTheTunnel() throws Exception {
        ServiceController<AdProxyService> service = startProxy();
        awaitTunnel(1);
        service.withIntent(command(ProxyCommand.PAUSE)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, AdProxyService.state);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals("RESUME", shadowOf(nm).getAllNotifications().get(0).actions[0].title);

        service.withIntent(command(ProxyCommand.RESUME)).startCommand(0, 3);
        awaitTunnel(2);
        assertEquals(1, AdProxyService.state);
        service.withIntent(command(ProxyCommand.CANCEL)).startCommand(0, 4);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    @Test
    public void lostNetworkClosesTheTunnelAndRegainedNetworkReopensIt() throws Exception {
        startProxy();
        awaitTunnel(1);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, AdProxyService.state);

        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        awaitTunnel(2);
        assertEquals(3, ask(3, "y.ads.example")[31] & 15);
    }

    @Test
    public void bootStartsTheProxyOnlyWhenAutoStartIsOnAndVpnAllowed() {
        BootComplete boot = new BootComplete();
        ShadowVpnService.setPrepareResult(null);
        boot.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());

        PrefsHelper.putBoolean("sp_p_start", true);
        ShadowVpnService.setPrepareResult(new Intent());
        boot.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());

        ShadowVpnService.setPrepareResult(null);
        boot.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(ProxyCommand.START.ordinal(), start.getIntExtra("COMMAND", -1));
    }
}
