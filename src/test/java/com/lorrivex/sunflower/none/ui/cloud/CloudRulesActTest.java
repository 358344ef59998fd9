package com.lorrivex.sunflower.none.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.api.service.CloudService;
import com.ixbevan.star.wars.model.AppRuleGroup;
import com.lorrivex.sunflower.none.ui.wukong.WuKongRuleAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adsettings.RuleEditBinding4;
import app.db.RuleTableDao;
import localserver.LocalServer;
import localserver.LocalServers;
import me.app.subscribe.ui.SubscriptionFormatTest;

import static com.ixbevan.star.wars.ui.cloud.ProxyCloudActTest.A;
import static com.ixbevan.star.wars.ui.cloud.ProxyCloudActTest.find;
import static com.lorrivex.sunflower.none.ui.RuleImportsTest.kind;
import static com.lorrivex.sunflower.none.ui.RuleImportsTest.rule;

@RunWith(RobolectricTestRunner.class)
public class CloudRulesActTest {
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

    @Test
    public void theReplacesPageListsTheAppsSharedReplacesWhichAreSavedFromItsScreen() throws Exception {
        AppRuleGroup group = new AppRuleGroup();
        group.packageName = A;
        group.ruleType = 12;
        group.addRule(kind(A, 20, rule(A, 20, "a.b.Replace", "shared")));
        CloudService.shareRules(12, A, group);

        Activity cloud = Robolectric.buildActivity(CloudRulesAct.class, new Intent(context, CloudRulesAct.class).putExtra("a_type_k", 12)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView apps = find(cloud.findViewById(R.id.vp_rules), RecyclerView.class);
        assertEquals(1, apps.getChildCount());
        apps.getChildAt(0).performClick();
        Intent manager = shadowOf(cloud).getNextStartedActivityForResult().intent;

        Activity act = Robolectric.buildActivity(WuKongCloudManagerAct.class, manager).setup().get();
        act.findViewById(R.id.btn_save_rule).performClick();
        assertEquals("a.b.Replace", RuleTableDao.listRules(A, 20).get(0).ad);
    }

    @Test
    public void tappingACloudRuleOpensItInTheEditor() {
        AppRuleGroup group = new AppRuleGroup();
        group.packageName = A;
        group.addRule(kind(A, 10, rule(A, 10, "a.b.Splash", "shared")));
        Activity act = Robolectric.buildActivity(WuKongCloudManagerAct.class, new Intent().putExtra("app", group)).setup().get();
        find(act.findViewById(R.id.recycler_view), RecyclerView.class).getChildAt(0).performClick();

        WuKongRuleAct editor = Robolectric.buildActivity(WuKongRuleAct.class, shadowOf(act).getNextStartedActivityForResult().intent).setup().get();
        assertFalse(editor.isFinishing());
        RuleEditBinding4 binding = DataBindingUtil.getBinding(((android.view.ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("a.b.Splash", binding.idInputField.getText().toString());
    }
}
