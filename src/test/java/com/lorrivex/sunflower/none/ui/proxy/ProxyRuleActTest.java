package com.lorrivex.sunflower.none.ui.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.core.main.entity.AppInfo;
import com.app.core.main.entity.RuleInfo;
import com.google.gson.reflect.TypeToken;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.api.service.CloudService;
import com.ixbevan.star.wars.model.AdApp;
import com.ixbevan.star.wars.model.AdRuleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountStore;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import localserver.LocalServer;
import localserver.LocalServers;

@RunWith(RobolectricTestRunner.class)
public class ProxyRuleActTest {

    private ProxyRuleAct open(RuleInfo rule) {
        AppInfo app = new AppInfo();
        app.packageName = "com.example.news";
        app.appName = "News";
        app.ruleType = 4;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProxyRuleAct.class).putExtra("app", app).putExtra("rule", rule);
        return Robolectric.buildActivity(ProxyRuleAct.class, intent).setup().get();
    }

    /** An edit needs an action, replaces the edited host by one rule per line and lists the app. */
    @Test
    public void editSavesOneRulePerLineWithTheChosenAction() {
        RuleInfo edited = new RuleInfo();
        edited.pkg = "com.example.news";
        edited.ruleType = 4;
        edited.ad = "ads.news.example";
        edited.adKey = "ads.news.example";
        RuleTableDao.saveRule(edited);
        ProxyRuleAct act = open(edited);
        EditText dns = act.findViewById(R.id.proxy_rule_dns);
        assertEquals("ads.news.example", dns.getText().toString());
        act.findViewById(R.id.d5).performClick();
        assertEquals("c3", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        dns.setText("");
        act.findViewById(R.id.lp).performClick();
        assertEquals("com.example.news.dns", dns.getText().toString());
        dns.setText("a.news.example\r\nb.news.example");
        act.findViewById(R.id.d5).performClick();

        List<String> saved = new ArrayList<>();
        for (AdRuleInfo rule : RuleTableDao.listRules("com.example.news", 4)) {
            assertEquals(8, rule.actionType);
            saved.add(rule.ad);
        }
        assertEquals(List.of("a.news.example", "b.news.example"), saved);
        assertNotNull(AppRuleDao.findAppRule("com.example.news", 4));
        assertTrue(act.isFinishing());
    }

    /** Blank lines give no rule and spaces around a host are dropped. */
    @Test
    public void blankLinesAndPaddingGiveNoRule() {
        ProxyRuleAct act = open(null);
        act.findViewById(R.id.lr).performClick();
        ((EditText) act.findViewById(R.id.proxy_rule_dns)).setText(" a.news.example \n\n  \nb.news.example");
        act.findViewById(R.id.d5).performClick();
        List<String> saved = new ArrayList<>();
        for (AdRuleInfo rule : RuleTableDao.listRules("com.example.news", 4)) {
            saved.add(rule.ad);
        }
        assertEquals(List.of("a.news.example", "b.news.example"), saved);
    }

    @Test
    public void sharingNeedsAnAccountAndSendsTheHostsTypedWithTheNote() throws Exception {
        ProxyRuleAct act = open(null);
        act.findViewById(R.id.d0).performClick();
        assertEquals("u3", ShadowToast.getTextOfLatestToast());

        LocalServer server = LocalServers.start();
        try {
            AccountStore.setAuthToken("token");
            AccountStore.setRefreshToken("refresh");
            AccountStore.setEmail("me@example.com");
            ((EditText) act.findViewById(R.id.proxy_rule_dns)).setText("cdn.news.example");
            act.findViewById(R.id.lr).performClick();
            act.findViewById(R.id.d0).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.fh)).setText("ads of the news app");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("qy", ShadowToast.getTextOfLatestToast());

            List<AdApp> shared = CloudService.listRules(4, new TypeToken<List<AdApp>>() {
            }.getType());
            assertEquals("cdn.news.example", shared.get(0).rules.get(0).ad);
            assertEquals("说明: ads of the news app", shared.get(0).rules.get(0).remark);
        } finally {
            LocalServers.stop(server);
        }
    }
}
