package com.lorrivex.sunflower.none.ui.wukong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.adsettings.RuleEditBinding4;
import app.common.Toasts;
import app.db.AppRuleDao;
import app.db.RuleTableDao;

/** An app's WuKong rules (type 10): listed, switched and edited. */
@RunWith(RobolectricTestRunner.class)
public class WuKongManagerActTest {
    static final String PKG = "com.example.target";

    static AppRule app() {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.appName = "Target";
        app.ruleType = 10;
        return app;
    }

    static AdRuleInfo rule(String ad, int type) {
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = PKG;
        rule.ruleType = type;
        rule.ad = ad;
        rule.actionType = 4;
        RuleTableDao.saveRule(rule);
        return rule;
    }

    @Test
    public void listsTheAppsType10RulesSwitchesOneAndOpensIt() {
        AppRuleDao.upsertAppRule(app());
        rule(PKG + ".SplashActivity", 10);
        rule(PKG + ".Other", 14);
        WuKongManagerAct act = Robolectric.buildActivity(WuKongManagerAct.class, new Intent().putExtra("app", app())).setup().get();
        ViewGroup content = act.findViewById(android.R.id.content);
        ViewGroup list = ((WrapperRecyclerView) content.getChildAt(0)).getRecyclerView();
        assertEquals(1, list.getChildCount());
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals(PKG + ".SplashActivity", ((TextView) row.getChildAt(1)).getText().toString());

        row.findViewById(R.id.ll_status).performClick();
        assertFalse(RuleTableDao.findRule(PKG, PKG + ".SplashActivity", 10).isEnable);
        assertTrue(new File(act.getFilesDir(), "rules/" + PKG + ".txt").exists());

        row.performClick();
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(WuKongRuleAct.class.getName(), started.getComponent().getClassName());
        assertEquals(PKG + ".SplashActivity", ((AdRuleInfo) started.getSerializableExtra("rule")).ad);
    }

    @Test
    public void ruleScreenSavesTheEditedRuleAndRefusesOneWithoutClass() {
        AdRuleInfo old = rule(PKG + ".SplashActivity", 10);
        WuKongRuleAct act = Robolectric.buildActivity(WuKongRuleAct.class, new Intent().putExtra("app", app()).putExtra("rule", old)).setup().get();
        RuleEditBinding4 binding = DataBindingUtil.getBinding(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
        Toasts.forgetLast();
        act.findViewById(R.id.rb_skip_dialog).performClick();
        binding.idInputField.setText("");
        act.findViewById(R.id.btn_save).performClick();
        assertEquals(act.getString(R.string.ad_act_is_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());

        binding.idInputField.setText(PKG + ".AdActivity");
        binding.valueInput.setText("1500");
        act.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        AdRuleInfo saved = RuleTableDao.findRule(PKG, PKG + ".AdActivity", 10);
        assertEquals(6, saved.actionType);
        assertEquals(1500, saved.delay);
        assertNull(RuleTableDao.findRule(PKG, PKG + ".SplashActivity", 10));
        assertEquals(PKG, AppRuleDao.findAppRule(PKG, 10).packageName);
    }
}
