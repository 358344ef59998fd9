package com.lorrivex.sunflower.none.ui.bajie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.entity.AppEntry;
import com.lorrivex.sunflower.none.ui.AppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.AppRuleDao;

@RunWith(RobolectricTestRunner.class)
public class AppEditorsTest {
    static final String PKG = "com.example.madeup";

    static Intent withApp(int ruleType) {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = ruleType;
        app.isEnable = true;
        return new Intent().putExtra("app", app).putExtra("app_rule_type", ruleType);
    }

    @Test
    public void adAppIsSavedWithItsRuleType() {
        AdAppActivity act = Robolectric.buildActivity(AdAppActivity.class, withApp(1)).setup().get();
        act.findViewById(R.id.btn_save).performClick();
        assertNotNull(AppRuleDao.findAppRule(PKG, 1));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }

    @Test
    public void baJieAppIsSaved() {
        BaJieAppActivity act = Robolectric.buildActivity(BaJieAppActivity.class, withApp(1)).setup().get();
        act.findViewById(R.id.d5).performClick();
        assertNotNull(AppRuleDao.findAppRule(PKG, 1));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }

    /** The user picks the app in the picker the screen opened. */
    static void pick(Activity act) {
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertEquals(AppsActivity.class.getName(), picker.getComponent().getClassName());
        AppEntry picked = new AppEntry();
        picked.packageName = PKG;
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("app", picked));
    }

    @Test
    public void aPickedAppIsSavedAsAdApp() {
        AdAppActivity act = Robolectric.buildActivity(AdAppActivity.class, new Intent().putExtra("app_rule_type", 1)).setup().get();
        pick(act);
        act.findViewById(R.id.btn_save).performClick();
        assertNotNull(AppRuleDao.findAppRule(PKG, 1));
    }

    @Test
    public void aPickedAppIsSavedAsBaJieApp() {
        BaJieAppActivity act = Robolectric.buildActivity(BaJieAppActivity.class).setup().get();
        pick(act);
        act.findViewById(R.id.d5).performClick();
        assertNotNull(AppRuleDao.findAppRule(PKG, 1));
    }

    @Test
    public void cancellingASecondPickKeepsTheAppPickedFirst() {
        AdAppActivity act = Robolectric.buildActivity(AdAppActivity.class, new Intent().putExtra("app_rule_type", 1)).setup().get();
        pick(act);
        act.findViewById(R.id.iv_add_app).performClick();
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(act.isFinishing());
        act.findViewById(R.id.btn_save).performClick();
        assertNotNull(AppRuleDao.findAppRule(PKG, 1));
    }
}
