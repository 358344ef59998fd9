package com.lorrivex.sunflower.none.ui.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorrivex.sunflower.none.ui.proxy.BlockSearchHostsActTest.ads;
import static com.lorrivex.sunflower.none.ui.proxy.BlockSearchHostsActTest.list;
import static com.lorrivex.sunflower.none.ui.proxy.BlockSearchHostsActTest.source;
import static com.lorrivex.sunflower.none.ui.proxy.BlockSearchHostsActTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.proxy.ProxyCommand;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.Date;
import java.util.List;

import app.db.AppRuleDao;

/** The block-host screens of the proxy, on a list served from 127.0.0.1; a change restarts a running proxy. */
@RunWith(RobolectricTestRunner.class)
public class ProxyScreensTest {
    private static final String CUSTOM = "com.ixbevan.star.wars.domains";
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hosts", exchange -> {
            byte[] body = "127.0.0.1 ads.example\n||track.example^\n# note\n0.0.0.0 localhost\n/path\n".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/hosts";
        AdProxyService.state = 1;
    }

    @After
    public void tearDown() {
        server.stop(0);
        AdProxyService.state = 6;
    }

    private static void longPressRow(RecyclerView list, int row, int button) {
        list.getChildAt(row).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertProxyRestarted() {
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ProxyCommand.START.ordinal(), start.getIntExtra("COMMAND", -1));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void addSourceByUrlAndDomains() throws Exception {
        BlockHostsAddAct act = Robolectric.buildActivity(BlockHostsAddAct.class,
                new Intent(app, BlockHostsAddAct.class).putExtra("dns_hosts_url_key", url)).setup().get();
        act.findViewById(R.id.btn_import).performClick();
        until(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(List.of("ads.example", "*.track.example"), ads(url, true));
        assertProxyRestarted();

        act = Robolectric.buildActivity(BlockHostsAddAct.class).setup().get();
        EditText domains = act.findViewById(R.id.et_domain);
        domains.setText("127.0.0.1 one.example");
        act.findViewById(R.id.btn_add_domain).performClick();
        assertEquals("只需要输入域名，不要包含 127.0.0.1", ShadowToast.getTextOfLatestToast());
        domains.setText("one.example\r\ntwo.example");
        act.findViewById(R.id.btn_add_domain).performClick();
        assertEquals(List.of("one.example", "two.example"), ads(CUSTOM, true));
        assertProxyRestarted();
    }

    /** A hosts line with an address and a trailing space but no domain is skipped; the rest is imported. */
    @Test
    public void importSkipsAnAddressWithoutADomain() throws Exception {
        server.createContext("/bare", exchange -> {
            byte[] body = "0.0.0.0 \n0.0.0.0 ads.example\n".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        String bare = "http://127.0.0.1:" + server.getAddress().getPort() + "/bare";
        BlockHostsAddAct act = Robolectric.buildActivity(BlockHostsAddAct.class,
                new Intent(app, BlockHostsAddAct.class).putExtra("dns_hosts_url_key", bare)).setup().get();
        act.findViewById(R.id.btn_import).performClick();
        until(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(List.of("ads.example"), ads(bare, true));
    }

    /** The picker lists only local sources; the one picked gets the domains, even after a URL source. */
    @Test
    public void domainsGoToThePickedSourceAndAddUp() throws Exception {
        source(CUSTOM);
        source(url, "ads.example");
        source("my.list");
        BlockHostsAddAct act = Robolectric.buildActivity(BlockHostsAddAct.class).setup().get();
        act.findViewById(R.id.tv_pkg_change).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        EditText domains = act.findViewById(R.id.et_domain);
        domains.setText("one.example");
        act.findViewById(R.id.btn_add_domain).performClick();
        domains.setText("two.example");
        act.findViewById(R.id.btn_add_domain).performClick();
        assertEquals(List.of("one.example", "two.example"), ads("my.list", true));
        assertEquals(List.of("ads.example"), ads(url, true));
    }

    @Test
    public void listSourcesToggleRefreshCopyDeleteAndAdd() throws Exception {
        AppRule stale = source(url, "old.example");
        stale.updateTime = new Date(System.currentTimeMillis() - 8L * 24 * 3600 * 1000);
        AppRuleDao.upsertAppRule(stale);
        BlockHostsListAct act = Robolectric.buildActivity(BlockHostsListAct.class).setup().get();
        RecyclerView list = list(act, R.id.recycler_view);
        until(() -> shadowOf(app).getNextStartedService() != null);
        assertEquals(List.of("ads.example", "*.track.example", "localhost"), ads(url, true));
        until(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.cb_status).performClick();
        assertEquals(List.of(), ads(url, true));
        assertProxyRestarted();
        list.getChildAt(0).findViewById(R.id.cb_status).performClick();

        source(url, "stale.example");
        shadowOf(app).clearStartedServices();
        act.onRefresh();
        until(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(3, ads(url, true).size());
        assertEquals("3 rules updated", ShadowToast.getTextOfLatestToast());
        assertProxyRestarted();

        list.getChildAt(0).performClick();
        assertEquals(url, ((AppRule) shadowOf(act).getNextStartedActivity().getSerializableExtra("app")).packageName);
        longPressRow(list, 0, DialogInterface.BUTTON_NEUTRAL);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(app).clearStartedServices();
        longPressRow(list, 0, DialogInterface.BUTTON_POSITIVE);
        assertNull(AppRuleDao.findAppRule(url, 40));
        assertEquals(List.of(), ads(url, false));
        assertProxyRestarted();

        for (String name : new String[]{"My list", "My list"}) {
            act.onOptionsItemSelected(new RoboMenuItem(R.id.app_ad_host_pkg_add));
            android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText(name);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("The source My list exists already"));
        assertEquals(40, AppRuleDao.findAppRule("My list", 40).ruleType);
        act.onOptionsItemSelected(new RoboMenuItem(R.id.app_host_search));
        assertEquals(BlockSearchHostsAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sourceRulesToggleAndDownloadAgain() throws Exception {
        AppRule source = source(url, "a.example", "b.example");
        BlockHostsRuleAct act = Robolectric.buildActivity(BlockHostsRuleAct.class,
                new Intent(app, BlockHostsRuleAct.class).putExtra("app", source)).setup().get();
        RecyclerView list = list(act, R.id.mn);
        until(() -> list.getChildCount() == 2);

        list.getChildAt(0).performClick();
        assertEquals(List.of("b.example"), ads(url, true));
        assertProxyRestarted();

        assertEquals("il", app.getString(2131755346));
        longPressRow(list, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("b.example"), ads(url, false));
        assertProxyRestarted();

        act.onOptionsItemSelected(new RoboMenuItem(R.id.n2));
        until(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(List.of("ads.example", "*.track.example"), ads(url, true));
    }
}
