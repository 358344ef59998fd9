package com.lorrivex.sunflower.none.ui.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.db.AppRuleDao;
import app.db.RuleDao;
import app.db.RuleTableDao;
import com.lorrivex.sunflower.xp.model.PatternRule;
import text.StringUtils;

/** The hosts screens on a hosts list served from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HostsScreensTest {
    static final String WHITELIST = "com.ixbevan.star.wars.domains.whitelist";
    private HttpServer server;
    private volatile String served = "127.0.0.1 ads.example\r\n# note\r\n0.0.0.0 track.example\r\n";
    private String url;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hosts", exchange -> {
            byte[] body = served.getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/hosts";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static AppRule source(String pkg, int ruleType, String... lines) {
        AppRule app = new AppRule();
        app.packageName = app.appName = pkg;
        app.ruleType = ruleType;
        AppRuleDao.upsertAppRule(app);
        List<AdRuleInfo> rules = new ArrayList<>();
        for (String line : lines) {
            AdRuleInfo rule = new AdRuleInfo();
            rule.pkg = pkg;
            rule.ruleType = ruleType;
            rule.ad = line;
            rule.isEnable = true;
            rules.add(rule);
        }
        RuleTableDao.saveRules(rules);
        return app;
    }

    static List<String> ads(String pkg, int ruleType, boolean enabledOnly) {
        List<String> ads = new ArrayList<>();
        for (AdRuleInfo rule : RuleTableDao.listRules(pkg, ruleType)) {
            if (rule.isEnable || !enabledOnly) {
                ads.add(rule.ad);
            }
        }
        return ads;
    }

    static RecyclerView list(Activity act, int id) {
        return ((WrapperRecyclerView) act.findViewById(id)).getRecyclerView();
    }

    /** Long-presses the row and presses the button of the dialog that shows. */
    static void longPressRow(RecyclerView list, int row, int button) {
        list.getChildAt(row).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
    }

    @Test
    public void managerAndWebServerStayBehindTheActivationCheck() {
        for (Class<? extends Activity> screen : List.of(HostsManagerAct.class, WebServerAct.class)) {
            app.common.Toasts.forgetLast();
            Activity act = Robolectric.buildActivity(screen).create().get();
            assertEquals("ad_gone_active", ShadowToast.getTextOfLatestToast());
            assertTrue(act.isFinishing());
            ShadowToast.reset();
        }
        assertFalse(new java.io.File(context.getFilesDir(), "hosts").exists());
    }

    @Test
    public void addSourceByUrlAndCustomDomains() throws Exception {
        Intent intent = new Intent(context, HostsAddAct.class).putExtra("sp_host_mng_type_key", 1);
        HostsAddAct act = Robolectric.buildActivity(HostsAddAct.class, intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        EditText urlInput = (EditText) ((ViewGroup) form.getChildAt(0)).getChildAt(1);
        urlInput.setText("ftp://127.0.0.1/hosts");
        act.findViewById(R.id.btn_import).performClick();
        assertEquals("输入完整的Url -> http:// or https://", ShadowToast.getTextOfLatestToast());

        urlInput.setText(url);
        act.findViewById(R.id.btn_import).performClick();
        until(act::isFinishing);
        assertEquals(List.of("127.0.0.1 ads.example", "# note", "0.0.0.0 track.example"), ads(url, 30, true));
        assertNotNull(AppRuleDao.findAppRule(url, 30).updateTime);

        act = Robolectric.buildActivity(HostsAddAct.class).setup().get();
        ((EditText) act.findViewById(R.id.et_domain)).setText("one.example\r\n10.0.0.2 two.example");
        act.findViewById(R.id.btn_add_domain).performClick();
        assertEquals(List.of("127.0.0.1 one.example", "10.0.0.2 two.example"), ads("com.ixbevan.star.wars.domains", 30, true));
    }

    @Test
    public void emptyDownloadHidesTheLoadingDialog() {
        HostsAddAct act = Robolectric.buildActivity(HostsAddAct.class).setup().get();
        act.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        act.onResponse(null);
        assertEquals("下载的内容为空...", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
    }

    @Test
    public void listSourcesToggleCopyDeleteAndRefresh() throws Exception {
        source(url, 30, "0.0.0.0 old.example");
        source("com.ixbevan.star.wars.domains", 30, "127.0.0.1 local.example");
        Intent intent = new Intent(context, HostsListAct.class).putExtra("sp_host_mng_type_key", 1);
        HostsListAct act = Robolectric.buildActivity(HostsListAct.class, intent).setup().get();
        RecyclerView list = list(act, R.id.recycler_view);
        until(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.cb_status).performClick();
        assertFalse(AppRuleDao.findAppRule(url, 30).isEnable);
        assertEquals(List.of(), ads(url, 30, true));
        list.getChildAt(0).findViewById(R.id.cb_status).performClick();
        assertEquals(List.of("0.0.0.0 old.example"), ads(url, 30, true));

        pull(act.findViewById(R.id.recycler_view));
        until(() -> ads(url, 30, true).size() == 2);
        assertEquals(List.of("127.0.0.1 ads.example", "0.0.0.0 track.example"), ads(url, 30, true));

        longPressRow(list, 0, DialogInterface.BUTTON_NEUTRAL);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        longPressRow(list, 0, DialogInterface.BUTTON_POSITIVE);
        assertNull(AppRuleDao.findAppRule(url, 30));
        assertEquals(List.of(), ads(url, 30, false));

        act.onOptionsItemSelected(new RoboMenuItem(R.id.app_rules_add));
        assertEquals(HostsAddAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        intent = new Intent(context, HostsListAct.class).putExtra("sp_host_mng_type_key", 2);
        act = Robolectric.buildActivity(HostsListAct.class, intent).setup().get();
        RecyclerView local = list(act, R.id.recycler_view);
        until(() -> local.getChildCount() == 1);
        local.getChildAt(0).performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(HostsRuleAct.class.getName(), open.getComponent().getClassName());
        assertEquals("com.ixbevan.star.wars.domains", ((AppRule) open.getSerializableExtra("app")).packageName);
    }

    @Test
    public void returnFromAddListsEachSourceOnce() throws Exception {
        source(url, 30, "0.0.0.0 old.example");
        Intent intent = new Intent(context, HostsListAct.class).putExtra("sp_host_mng_type_key", 1);
        HostsListAct act = Robolectric.buildActivity(HostsListAct.class, intent).setup().get();
        RecyclerView list = list(act, R.id.recycler_view);
        until(() -> list.getChildCount() == 1);
        source(url + "?b", 30, "0.0.0.0 new.example");
        act.onOptionsItemSelected(new RoboMenuItem(R.id.app_rules_add));
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, null);
        until(() -> list.getChildCount() >= 2);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void sourceRulesToggleDeleteAndDownloadAgain() throws Exception {
        AppRule app = source(url, 30, "0.0.0.0 a.example", "0.0.0.0 b.example");
        HostsRuleAct act = Robolectric.buildActivity(HostsRuleAct.class,
                new Intent(context, HostsRuleAct.class).putExtra("app", app)).setup().get();
        RecyclerView list = list(act, R.id.mn);
        until(() -> list.getChildCount() == 2);

        list.getChildAt(0).performClick();
        assertEquals(List.of("0.0.0.0 b.example"), ads(url, 30, true));
        longPressRow(list, 1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("0.0.0.0 a.example"), ads(url, 30, false));

        act.onOptionsItemSelected(new RoboMenuItem(R.id.n2));
        until(() -> ads(url, 30, false).size() == 2);
        assertEquals(List.of("127.0.0.1 ads.example", "0.0.0.0 track.example"), ads(url, 30, true));
    }

    @Test
    public void searchToggleOneAndAll() throws Exception {
        source("com.ixbevan.star.wars.domains", 30, "127.0.0.1 ads.example", "127.0.0.1 other.test");
        SearchHostsAct act = Robolectric.buildActivity(SearchHostsAct.class).setup().get();
        ((EditText) act.findViewById(R.id.search_input)).setText("ADS");
        RecyclerView list = list(act, R.id.recycler_view);
        until(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.cb_status).performClick();
        assertEquals(List.of("127.0.0.1 other.test"), ads("com.ixbevan.star.wars.domains", 30, true));
        act.findViewById(R.id.ll_select_app).performClick();
        until(() -> ads("com.ixbevan.star.wars.domains", 30, true).size() == 2);
        act.findViewById(R.id.ll_select_app).performClick();
        until(() -> ads("com.ixbevan.star.wars.domains", 30, true).size() == 1);
        assertEquals(List.of("127.0.0.1 other.test"), ads("com.ixbevan.star.wars.domains", 30, true));
    }

    @Test
    public void clearingTheKeywordDropsTheRunningSearch() {
        source("com.ixbevan.star.wars.domains", 30, "127.0.0.1 ads.example");
        List<Runnable> pending = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        SearchHostsAct act = Robolectric.buildActivity(SearchHostsAct.class).setup().get();
        EditText input = act.findViewById(R.id.search_input);
        input.setText("ads");
        input.setText("");
        for (Runnable search : pending) {
            search.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(act, R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void whitelistAddRefusesLoopbackThenListToggleDelete() throws Exception {
        WhitelistHostsRuleAct add = Robolectric.buildActivity(WhitelistHostsRuleAct.class).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0);
        EditText domains = (EditText) ((ViewGroup) form.getChildAt(0)).getChildAt(0);
        domains.setText("127.0.0.1 ads.example");
        add.findViewById(R.id.btn_add_domain).performClick();
        assertEquals("只需要输入域名，不要包含 127.0.0.1", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), ads(WHITELIST, 31, false));
        domains.setText("ok.example\r\n*.cdn.example");
        add.findViewById(R.id.btn_add_domain).performClick();
        assertEquals(List.of("ok.example", "*.cdn.example"), ads(WHITELIST, 31, false));

        HostsWhitelistAct act = Robolectric.buildActivity(HostsWhitelistAct.class).setup().get();
        RecyclerView list = list(act, R.id.mn);
        until(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.cb_status).performClick();
        assertEquals(List.of("*.cdn.example"), ads(WHITELIST, 31, true));
        list.getChildAt(1).performClick();
        Intent edit = shadowOf(act).getNextStartedActivity();
        assertEquals("*.cdn.example", edit.getStringExtra("dns_hosts_url_key"));
        longPressRow(list, 1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("ok.example"), ads(WHITELIST, 31, false));
    }

    @Test
    public void whitelistSkipsBlankLinesAndTrimsDomains() {
        WhitelistHostsRuleAct add = Robolectric.buildActivity(WhitelistHostsRuleAct.class).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) ((ViewGroup) form.getChildAt(0)).getChildAt(0)).setText(" ok.example \n\n*.cdn.example");
        add.findViewById(R.id.btn_add_domain).performClick();
        assertEquals(List.of("ok.example", "*.cdn.example"), ads(WHITELIST, 31, false));
    }

    @Test
    public void whitelistAdditionKeepsEntriesAndAnEditReplacesOnlyItsOwn() {
        source(WHITELIST, 31, "ads.alpha.test", "*.beta.test");
        for (String[] form : new String[][]{{null, "spy.own.test"}, {"*.beta.test", "*.gamma.test"}}) {
            Intent intent = new Intent(context, WhitelistHostsRuleAct.class).putExtra("dns_hosts_url_key", form[0]);
            WhitelistHostsRuleAct act = Robolectric.buildActivity(WhitelistHostsRuleAct.class, intent).setup().get();
            ViewGroup root = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).setText(form[1]);
            act.findViewById(R.id.btn_add_domain).performClick();
        }
        assertEquals(List.of("ads.alpha.test", "spy.own.test", "*.gamma.test"), ads(WHITELIST, 31, false));
    }

    /** What apply merges (it is behind the activation check): enabled sources, minus whitelist lines and patterns. */
    @Test
    public void applyTakesEnabledSourcesAndTheWhitelistItsPatterns() {
        source("com.ixbevan.star.wars.domains", 30, "127.0.0.1 ads.example", "0.0.0.0 img.cdn.example#note");
        source(url, 30, "0.0.0.0 off.example");
        AppRuleDao.setEnabledTimed(url, 30, false);
        source(WHITELIST, 31, "ok.example", "*.cdn.example");

        List<AppRule> enabled = AppRuleDao.loadRulesByEnabled(30, true);
        assertEquals(1, enabled.size());
        assertEquals(2, enabled.get(0).rules.size());
        assertTrue(RuleDao.getHostLines(WHITELIST, 31).contains("ok.example"));
        String host = StringUtils.trimDomain(StringUtils.split("0.0.0.0 img.cdn.example#note", "#")[0]);
        PatternRule pattern = RuleDao.getHostRules(WHITELIST, 31).get("cdn.example").iterator().next();
        assertTrue(pattern.matches(host));
        assertFalse(pattern.matches("cdn.example.org"));
    }
}
