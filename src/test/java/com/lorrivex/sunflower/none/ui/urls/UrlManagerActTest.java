package com.lorrivex.sunflower.none.ui.urls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.common.Toasts;
import app.common.Touches;
import app.db.AppRuleDao;
import app.db.RuleTableDao;

/** Blocked URLs of an app (rule type 11). */
@RunWith(RobolectricTestRunner.class)
public class UrlManagerActTest {
    static final String PKG = "com.example.target";

    static Intent withApp() {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.appName = "Target";
        app.ruleType = 11;
        return new Intent().putExtra("app", app);
    }

    @Test
    public void listsTheAppsUrlRulesAndOpensOneInTheEditor() {
        rule(11, "ads.example.com");
        rule(11, "http://ads.example.com/x");
        rule(14, "com.example.target.MainActivity");
        UrlManagerAct act = Robolectric.buildActivity(UrlManagerAct.class, withApp()).setup().get();
        ViewGroup rows = ((WrapperRecyclerView) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0)).getRecyclerView();
        assertEquals(2, rows.getChildCount());
        assertEquals("http://ads.example.com/x", ((TextView) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).getText().toString());
        Touches.tapBox(rows.getChildAt(1));
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(UrlRuleAct.class.getName(), started.getComponent().getClassName());
        assertEquals("http://ads.example.com/x", ((AdRuleInfo) started.getSerializableExtra("rule")).ad);
        assertEquals(PKG, ((AppRule) started.getSerializableExtra("app")).packageName);
    }

    @Test
    public void ruleScreenSavesTheRuleAndItsApp() {
        UrlRuleAct act = Robolectric.buildActivity(UrlRuleAct.class, withApp()).setup().get();
        act.findViewById(R.id.rb_block_with_key).performClick();
        setContent(act, " ads.example ");
        act.findViewById(R.id.btn_save).performClick();
        AdRuleInfo saved = RuleTableDao.findRule(PKG, "ads.example", 11);
        assertNotNull(saved);
        assertEquals(2, saved.actionType);
        assertNotNull(AppRuleDao.findAppRule(PKG, 11));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(new File(act.getFilesDir(), "rules/" + PKG + ".txt").exists());
    }

    @Test
    public void emptyContentIsRefused() {
        Toasts.forgetLast();
        UrlRuleAct act = Robolectric.buildActivity(UrlRuleAct.class, withApp()).setup().get();
        setContent(act, "  ");
        act.findViewById(R.id.btn_save).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.url_rule_is_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        assertNull(AppRuleDao.findAppRule(PKG, 11));
    }

    private static void rule(int type, String ad) {
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = PKG;
        rule.ruleType = type;
        rule.ad = ad;
        RuleTableDao.saveRule(rule);
    }

    private static void setContent(UrlRuleAct act, String text) {
        ViewGroup form = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) ((ViewGroup) form.getChildAt(0)).getChildAt(2)).setText(text);
    }
}
