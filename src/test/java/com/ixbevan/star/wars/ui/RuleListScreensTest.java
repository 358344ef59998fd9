package com.ixbevan.star.wars.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.core.main.entity.AppInfo;
import com.app.core.main.entity.RuleInfo;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.ui.bajie.BaJieListActivity;
import com.ixbevan.star.wars.ui.bjdir.DirListActivity;
import com.ixbevan.star.wars.ui.proxy.ProxyListActivity;
import com.ixbevan.star.wars.ui.replaces.ReplaceListActivity;
import com.ixbevan.star.wars.ui.task.TaskListActivity;
import com.ixbevan.star.wars.ui.urls.UrlListActivity;
import com.ixbevan.star.wars.ui.wukong.WuKongListActivity;
import com.lorrivex.sunflower.none.ui.proxy.ProxyRuleAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import adapters.AppAdapter;
import app.account.AccountStore;
import app.common.PrefsHelper;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import app.ui.rules.AdAppItem;

@RunWith(RobolectricTestRunner.class)
public class RuleListScreensTest {

    /** The apps the screen's list shows, by package. */
    private static String shown(Class<? extends Activity> screen, int container) {
        Activity act = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) ((ViewGroup) act.findViewById(container)).getChildAt(0);
        StringBuilder sb = new StringBuilder();
        for (Object row : ((AppAdapter<?>) list.getAdapter()).getItems()) {
            sb.append(((AdAppItem) row).model.packageName).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void eachListShowsTheAppsWithRulesOfItsKind() {
        int[] types = {1, 19, 20, 1111, 11, 10, 4};
        for (int type : types) {
            AppRule app = new AppRule();
            app.packageName = "com.example.kind" + type;
            app.ruleType = type;
            AppRuleDao.upsertAppRule(app);
        }
        AccountStore.setAuthToken("t");
        AccountStore.setRefreshToken("r");
        AccountStore.setEmail("ann@example.org");
        assertEquals("com.example.kind1", shown(BaJieListActivity.class, R.id.gl));
        assertEquals("com.example.kind19", shown(DirListActivity.class, R.id.gl));
        assertEquals("com.example.kind20", shown(ReplaceListActivity.class, R.id.gl));
        assertEquals("com.example.kind1111", shown(TaskListActivity.class, R.id.gt));
        assertEquals("com.example.kind11", shown(UrlListActivity.class, R.id.gl));
        assertEquals("com.example.kind10", shown(WuKongListActivity.class, R.id.gl));
        assertEquals("com.example.kind4", shown(ProxyListActivity.class, R.id.gl));
    }

    /** A row's switch turns the app's proxy rules off; a tap opens its rule editor. */
    @Test
    public void proxyRowsSwitchAndOpenTheirRules() {
        AppRule app = new AppRule();
        app.packageName = "com.example.news";
        app.ruleType = 4;
        AppRuleDao.upsertAppRule(app);
        RuleInfo rule = new RuleInfo();
        rule.pkg = "com.example.news";
        rule.ruleType = 4;
        rule.ad = "ads.news.example";
        rule.isEnable = true;
        RuleTableDao.saveRule(rule);
        Activity act = Robolectric.buildActivity(ProxyListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) act.findViewById(R.id.gl)).getChildAt(0)).getChildAt(0);

        row.getChildAt(6).performClick();
        assertFalse(AppRuleDao.findAppRule("com.example.news", 4).isEnable);
        assertFalse(RuleTableDao.listRules("com.example.news", 4).get(0).isEnable);
        row.performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProxyRuleAct.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.news", ((AppInfo) next.getSerializableExtra("app")).packageName);
    }

    @Test
    public void urlListAlwaysAndProxyListWhenSetNeedAnAccount() {
        assertFalse(AccountStore.getInstance().isLoggedIn());
        assertTrue(Robolectric.buildActivity(UrlListActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(ProxyListActivity.class).setup().get().isFinishing());
        PrefsHelper.put("sp_login_required", true);
        assertTrue(Robolectric.buildActivity(ProxyListActivity.class).setup().get().isFinishing());
    }
}
