package me.app.subscribe.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.none.ui.wukong.WuKongManagerAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.common.Touches;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import localserver.LocalServer;
import localserver.LocalServers;
import me.app.skip.model.SkipRule;

@RunWith(RobolectricTestRunner.class)
public class SubscribeRulesActTest {
    static final String A = SubscriptionFormatTest.A;
    LocalServer server;
    Context context;
    String source;

    @Before
    public void setUp() throws Exception {
        server = LocalServers.start();
        context = RuntimeEnvironment.getApplication();
        SubscriptionFormatTest.install(context, A, "2.5");
        File zip = SubscriptionFormatTest.zip(new File(context.getCacheDir(), "demo.zip"),
                "ba_jie_tasks.txt", "[" + SubscriptionFormatTest.task(A, "2.0", "A20", true) + "]",
                "wu_kong_rules.txt", SubscriptionFormatTest.wuKong(A, "2.5", "ad.view"),
                "wu_kong_block_view.txt", SubscriptionFormatTest.wuKong(A, "2.5", "v1", "v2"));
        LocalServers.post(server, "/subscribe/demo", Files.readAllBytes(zip.toPath()));
        source = server.baseUrl() + "/subscribe/demo";
    }

    @After
    public void tearDown() {
        LocalServers.stop(server);
    }

    @Test
    public void aSourceIsDownloadedAndTheChosenKindsOfItsRulesLandInTheDatabase() {
        SubscribeRulesAct act = Robolectric.buildActivity(SubscribeRulesAct.class,
                new Intent(context, SubscribeRulesAct.class).putExtra("url_to_save_key", source)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Uncheck the hidden views: only tasks and WuKong rules are applied.
        ((android.widget.CheckBox) ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(3)).setChecked(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<SkipRule> tasks = AppRuleDao.loadSkipRules(1111);
        assertEquals(1, tasks.size());
        assertEquals("A20", tasks.get(0).act);
        assertEquals("ad.view", RuleTableDao.listRules(A, 10).get(0).ad);
        assertEquals(0, RuleTableDao.listRules(A, 14).size());
        // The source is kept and shown with its update time.
        RecyclerView list = act.findViewById(R.id.recycler_view);
        assertEquals(1, list.getChildCount());
        Touches.tapBox(list.getChildAt(0));
        assertEquals(source, shadowOf(act).getNextStartedActivity().getStringExtra("a_url_k"));
    }

    @Test
    public void aSourcesAppsAreOneRowEachWithTheSizesOfAllItsKindsAddedAndAnAppsKindIsSavedFromItsRules() {
        Intent intent = new Intent(context, FrgWithAct.class).putExtra("a_type_k", 10000).putExtra("a_url_k", source);
        FrgWithAct act = Robolectric.buildActivity(FrgWithAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = act.findViewById(R.id.recycler_view);
        assertEquals(1, list.getChildCount());
        // 1 task + 1 WuKong rule + 2 hidden views.
        assertEquals("4", findText(list.getChildAt(0), "4").getText().toString());

        list.getChildAt(0).performClick();
        Intent rulesOfApp = shadowOf(act).getNextStartedActivityForResult().intent;
        FrgWithAct rules = Robolectric.buildActivity(FrgWithAct.class, rulesOfApp).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = rules.findViewById(R.id.recycler_view);
        // The WuKong rules come first: their title row, then the rule.
        Touches.tap(rows.getChildAt(0).findViewById(R.id.tv_save_all));
        assertEquals("ad.view", RuleTableDao.listRules(A, 10).get(0).ad);
        assertEquals(0, RuleTableDao.listRules(A, 14).size());
        Touches.tap(rows.getChildAt(0).findViewById(R.id.tv_local));
        assertEquals(WuKongManagerAct.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anArchiveWhoseMd5IsNotTheManifestsIsRefusedByTheDownloadAndByTheAppList() {
        server.route("GET", "/bad", r -> "{\"fullUpdate\":{\"zipUrl\":\"" + source + ".zip\",\"zipMd5\":\"00\"}}");
        String bad = server.baseUrl() + "/bad";
        Robolectric.buildActivity(SubscribeRulesAct.class, new Intent(context, SubscribeRulesAct.class).putExtra("url_to_save_key", bad)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Checksum mismatch: subscribe.zip", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppRuleDao.loadSkipRules(1111).size());

        Intent intent = new Intent(context, FrgWithAct.class).putExtra("a_type_k", 10000).putExtra("a_url_k", bad);
        FrgWithAct act = Robolectric.buildActivity(FrgWithAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Checksum mismatch: 00.zip", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) act.findViewById(R.id.recycler_view)).getChildCount());
    }

    static TextView findText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
