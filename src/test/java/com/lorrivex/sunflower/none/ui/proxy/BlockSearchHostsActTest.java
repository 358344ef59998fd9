package com.lorrivex.sunflower.none.ui.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.db.AppRuleDao;
import app.db.RuleTableDao;

/** The search of block-host rules; its helpers also serve ProxyScreensTest. */
@RunWith(RobolectricTestRunner.class)
public class BlockSearchHostsActTest {
    private static final String CUSTOM = "com.ixbevan.star.wars.domains";

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static AppRule source(String pkg, String... ads) {
        AppRule app = new AppRule();
        app.packageName = app.appName = pkg;
        app.ruleType = 40;
        app.isEnable = true;
        AppRuleDao.upsertAppRule(app);
        List<AdRuleInfo> rules = new ArrayList<>();
        for (String ad : ads) {
            AdRuleInfo rule = new AdRuleInfo();
            rule.pkg = pkg;
            rule.ruleType = 40;
            rule.ad = ad;
            rule.isEnable = true;
            rules.add(rule);
        }
        RuleTableDao.saveRules(rules);
        return app;
    }

    static List<String> ads(String pkg, boolean enabledOnly) {
        List<String> ads = new ArrayList<>();
        for (AdRuleInfo rule : RuleTableDao.listRules(pkg, 40)) {
            if (rule.isEnable || !enabledOnly) ads.add(rule.ad);
        }
        return ads;
    }

    static RecyclerView list(Activity act, int id) {
        return ((WrapperRecyclerView) act.findViewById(id)).getRecyclerView();
    }

    @After
    public void tearDown() {
        AdProxyService.state = 6;
    }

    /** Toggles change only the rules found and restart the running proxy. */
    @Test
    public void searchToggleOneAndAll() throws Exception {
        source(CUSTOM, "ads.example", "other.test");
        AdProxyService.state = 1;
        Application app = RuntimeEnvironment.getApplication();
        BlockSearchHostsAct act = Robolectric.buildActivity(BlockSearchHostsAct.class).setup().get();
        ((EditText) act.findViewById(R.id.search_input)).setText("ADS");
        RecyclerView list = list(act, R.id.recycler_view);
        until(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.cb_status).performClick();
        assertEquals(List.of("other.test"), ads(CUSTOM, true));
        assertNotNull(shadowOf(app).getNextStartedService());
        act.findViewById(R.id.ll_select_app).performClick();
        until(() -> shadowOf(app).getNextStartedService() != null);
        assertEquals(2, ads(CUSTOM, true).size());
        act.findViewById(R.id.ll_select_app).performClick();
        until(() -> shadowOf(app).getNextStartedService() != null);
        assertEquals(List.of("other.test"), ads(CUSTOM, true));
    }
}
