package com.lorrivex.sunflower.none.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.ixbevan.star.wars.R;

import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.none.ui.bajie.BaJieManagerAct;
import com.lorrivex.sunflower.none.ui.proxy.BlockHostsAddAct;
import com.lorrivex.sunflower.none.ui.proxy.ProxyRuleAct;
import com.lorrivex.sunflower.none.ui.replaces.ReplaceManagerAct;
import com.lorrivex.sunflower.none.ui.wukong.WuKongManagerAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.common.Toasts;
import app.db.RuleTableDao;

/** One incoming share reaches the screen of its kind, and ManagerAct always finishes. */
@RunWith(RobolectricTestRunner.class)
public class ManagerActTest {
    static String share(int rt, String h, int at) {
        return "{\"p\":\"com.example.app\",\"n\":\"Example\",\"h\":\"" + h + "\",\"rt\":" + rt
                + ",\"rules\":[{\"ad\":\"skip\",\"actionType\":" + at + "}]}";
    }

    /** The started screen's intent, or null; ManagerAct has finished either way. */
    static Intent dispatch(Intent intent) {
        ManagerAct act = Robolectric.buildActivity(ManagerAct.class, intent).setup().get();
        assertTrue(act.isFinishing());
        return shadowOf(act).getNextStartedActivity();
    }

    static Intent json(String json) {
        return new Intent().putExtra("app_json", json);
    }

    static void assertOpens(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void jsonSharesOpenHostsProxyAndBaJieScreens() {
        Intent next = dispatch(json("{\"url\":\"https://example.com/hosts\"}"));
        assertOpens(BlockHostsAddAct.class, next);
        assertEquals("https://example.com/hosts", next.getStringExtra("dns_hosts_url_key"));

        next = dispatch(json(share(4, "", 1)));
        assertOpens(ProxyRuleAct.class, next);
        assertEquals(4, ((AdRule) next.getSerializableExtra("share_info")).rt);
        assertTrue(next.getBooleanExtra("add_rule", false));
        assertFalse(Robolectric.buildActivity(ProxyRuleAct.class, next).setup().get().isFinishing());

        next = dispatch(json(share(1, "", 2)));
        assertOpens(BaJieManagerAct.class, next);
        assertEquals("com.example.app", ((AdRule) next.getSerializableExtra("share_info")).p);
    }

    @Test
    public void wuKongSharesOpenTheScreenOfTheirRules() {
        Intent next = dispatch(json(share(10, "com.example.app.Main", 1)));
        assertOpens(WuKongManagerAct.class, next);
        assertTrue(next.getBooleanExtra("add_rule", false));
        assertFalse(Robolectric.buildActivity(WuKongManagerAct.class, next).setup().get().isFinishing());

        next = dispatch(json(share(20, "com.example.app.Main", 1)));
        assertOpens(ReplaceManagerAct.class, next);
        assertFalse(Robolectric.buildActivity(ReplaceManagerAct.class, next).setup().get().isFinishing());
    }

    @Test
    public void sharedTextListsOpenImportsAndASingleRuleItsManager() {
        Intent next = dispatch(new Intent().putExtra(Intent.EXTRA_TEXT, "[" + share(1, "", 1) + "," + share(1, "", 3) + "]"));
        assertOpens(ImportsActivity.class, next);
        assertEquals(2, ((List<?>) next.getSerializableExtra("ba_jie_rules_list")).size());

        next = dispatch(new Intent().putExtra(Intent.EXTRA_TEXT, "[" + share(10, "", 1) + "]"));
        assertOpens(WuKongImportsActivity.class, next);
        assertEquals("com.example.app", ((List<RuleShareInfo>) next.getSerializableExtra("wu_kong_rules_list")).get(0).p);

        assertOpens(BaJieManagerAct.class, dispatch(new Intent().putExtra(Intent.EXTRA_TEXT, share(1, "", 1))));
    }

    @Test
    public void aSentAppsRulesReachItsManagerAndSavingStoresThem() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, share(1, "", 1));
        ActivityInfo target = pm.resolveActivity(send, 0).activityInfo;
        assertEquals(ManagerAct.class.getName(), target.name);
        assertEquals(target.name, pm.resolveActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://files/rules.txt"), "text/plain"), 0).activityInfo.name);
        Intent next = dispatch(send.setClassName(target.packageName, target.name));
        Robolectric.buildActivity(BaJieManagerAct.class, next).setup().get().findViewById(R.id.btn_save).performClick();
        assertEquals("skip", RuleTableDao.listRules("com.example.app", 1).get(0).ad);

        send.putExtra(Intent.EXTRA_TEXT, share(10, "com.example.app.Main", 1));
        Robolectric.buildActivity(WuKongManagerAct.class, dispatch(send)).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("skip", RuleTableDao.listRules("com.example.app", 10).get(0).ad);
    }

    @Test
    public void badOrEmptySharesOnlyToast() {
        String[] bad = {null, "not json", share(1, "", 99), share(11, "com.example.app.Main", 1)};
        for (String text : bad) {
            Toasts.forgetLast();
            ShadowToast.reset();
            assertNull(text, dispatch(json(text)));
            assertEquals(text, "oi", ShadowToast.getTextOfLatestToast());
        }
        // A shared list whose first rule has no app is not opened for import.
        assertNull(dispatch(new Intent().putExtra(Intent.EXTRA_TEXT, "[{\"n\":\"Example\",\"rules\":[]}]")));
    }
}
