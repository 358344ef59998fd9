package com.lorrivex.sunflower.none.ui.bajie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.entity.AppEntry;
import com.lorrivex.sunflower.none.ui.AppsActivity;
import com.lorrivex.sunflower.none.ui.blockview.BlockViewRuleAct;
import com.lorrivex.sunflower.none.ui.proxy.ProxyRuleAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import app.db.AppRuleDao;
import app.db.RuleTableDao;

/** The one rules list, here on view block rules (type 14). */
@RunWith(RobolectricTestRunner.class)
public class RulesActTest {
    static final String PKG = "com.example.target";

    static AdRuleInfo rule(String pkg, int type, String ad) {
        AppRule app = new AppRule();
        app.packageName = pkg;
        app.appName = "Target";
        app.ruleType = type;
        AppRuleDao.upsertAppRule(app);
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = pkg;
        rule.ruleType = type;
        rule.ad = ad;
        rule.actionType = 8;
        RuleTableDao.saveRule(rule);
        return rule;
    }


    private ActivityController<RulesAct> open(int type) {
        return Robolectric.buildActivity(RulesAct.class, new Intent().putExtra("a_type_k", type)).setup();
    }

    private static LinearLayout list(RulesAct act) {
        android.view.ViewGroup content = act.findViewById(android.R.id.content);
        return (LinearLayout) ((ScrollView) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void listsRulesAndSwitchesOneOff() {
        rule(PKG, 14, PKG + ".MainActivity");
        rule(PKG, 10, PKG + ".Other");
        RulesAct act = open(14).get();
        LinearLayout list = list(act);
        assertEquals(2, list.getChildCount());
        CheckBox box = (CheckBox) ((LinearLayout) list.getChildAt(1)).getChildAt(0);
        assertTrue(box.isChecked());
        box.performClick();
        assertFalse(RuleTableDao.findRule(PKG, PKG + ".MainActivity", 14).isEnable);
        assertTrue(new File(act.getFilesDir(), "rules/" + PKG + ".txt").exists());
    }

    @Test
    public void longPressDeletesARule() {
        rule(PKG, 14, PKG + ".MainActivity");
        RulesAct act = open(14).get();
        ((LinearLayout) list(act).getChildAt(1)).getChildAt(1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(RuleTableDao.findRule(PKG, PKG + ".MainActivity", 14));
        assertEquals(1, list(act).getChildCount());
    }

    @Test
    public void tapOpensTheRuleInTheEditorOfItsType() {
        rule(PKG, 14, PKG + ".MainActivity");
        RulesAct act = open(14).get();
        ((LinearLayout) list(act).getChildAt(1)).getChildAt(1).performClick();
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(BlockViewRuleAct.class.getName(), started.getComponent().getClassName());
        assertEquals(PKG + ".MainActivity", ((AdRuleInfo) started.getSerializableExtra("rule")).ad);
    }

    @Test
    public void aTappedBaJieOrProxyRuleOpensInItsEditor() {
        rule(PKG, 1, PKG + ".MainActivity");
        AdRuleInfo proxy = rule(PKG, 4, "ads.example.com");
        proxy.adKey = proxy.ad;
        RuleTableDao.saveRule(proxy);
        RulesAct act = open(1).get();
        ((LinearLayout) list(act).getChildAt(1)).getChildAt(1).performClick();
        Intent baJie = shadowOf(act).getNextStartedActivity();
        assertEquals(BaJieRuleAct.class.getName(), baJie.getComponent().getClassName());
        assertEquals(PKG + ".MainActivity", ((AdRuleInfo) baJie.getSerializableExtra("rule")).ad);
        act = open(4).get();
        ((LinearLayout) list(act).getChildAt(1)).getChildAt(1).performClick();
        ProxyRuleAct editor = Robolectric.buildActivity(ProxyRuleAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
        assertEquals("ads.example.com", ((EditText) editor.findViewById(R.id.proxy_rule_dns)).getText().toString());
    }

    @Test
    public void addPicksAnAppThenOpensItsEditor() {
        RulesAct act = open(14).get();
        act.onOptionsItemSelected(new RoboMenuItem(R.id.app_rules_add));
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertEquals(AppsActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(14, picker.getIntExtra("app_rule_type", 0));
        AppEntry picked = new AppEntry();
        picked.packageName = PKG;
        picked.appName = "Target";
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("app", picked));
        Intent editor = shadowOf(act).getNextStartedActivity();
        assertEquals(BlockViewRuleAct.class.getName(), editor.getComponent().getClassName());
        AppRule app = (AppRule) editor.getSerializableExtra("app");
        assertEquals(PKG, app.packageName);
        assertEquals(14, app.ruleType);
    }

    @Test
    public void aTypeWithoutEditorListsThePickedApp() {
        RulesAct act = open(13).get();
        act.onOptionsItemSelected(new RoboMenuItem(R.id.app_rules_add));
        Intent picker = shadowOf(act).getNextStartedActivity();
        AppEntry picked = new AppEntry();
        picked.packageName = PKG;
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("app", picked));
        List<AppRule> apps = AppRuleDao.loadAppRulesOrdered(13);
        assertEquals(PKG, apps.get(0).packageName);
    }
}
