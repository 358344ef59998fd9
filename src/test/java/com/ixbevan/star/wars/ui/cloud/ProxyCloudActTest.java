package com.ixbevan.star.wars.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.core.main.net.api.RuleApi;
import com.app.core.main.net.model.RuleRequest;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.none.ui.cloud.BaJieCloudManagerAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.db.RuleTableDao;
import localserver.LocalServer;
import localserver.LocalServers;
import me.app.subscribe.ui.SubscriptionFormatTest;

@RunWith(RobolectricTestRunner.class)
public class ProxyCloudActTest {
    public static final String A = "com.example.a";
    LocalServer server;
    Context context;

    @Before
    public void setUp() throws Exception {
        server = LocalServers.start();
        context = RuntimeEnvironment.getApplication();
        SubscriptionFormatTest.install(context, A, "1.0");
    }

    @After
    public void tearDown() {
        LocalServers.stop(server);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Shares a ShaSeng rule as the rule screen does. */
    static void share(String host, String note) throws Exception {
        AppRule app = new AppRule();
        app.packageName = A;
        app.ruleType = 4;
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = A;
        rule.ad = host;
        rule.adKey = host;
        rule.actionType = 6;
        rule.isEnable = true;
        RuleApi.queryRule(new RuleRequest(app, rule, note, ".Url"));
    }

    @Test
    public void aSharedRuleIsListedOnTheCloudScreenAndSavedFromIt() throws Exception {
        share("ads.example.com", "first");
        share("track.example.com", "second");
        share("ads.example.com", "again");

        Activity cloud = Robolectric.buildActivity(ProxyCloudAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = find(cloud.findViewById(R.id.vp_rules), RecyclerView.class);
        assertEquals(1, apps.getChildCount());
        apps.getChildAt(0).performClick();
        Intent manager = shadowOf(cloud).getNextStartedActivityForResult().intent;

        Activity act = Robolectric.buildActivity(BaJieCloudManagerAct.class, manager).setup().get();
        RecyclerView rules = find(act.findViewById(R.id.recycler_view), RecyclerView.class);
        // A second share of the same host replaced the first.
        assertEquals(2, rules.getChildCount());
        rules.getChildAt(0).findViewById(R.id.btn_save_rule).performClick();

        List<AdRuleInfo> saved = RuleTableDao.listRules(A, 4);
        assertEquals(2, saved.size());
        assertEquals("again", saved.get(1).remark);
    }
}
