package com.lorrivex.sunflower.none.ui.bajie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.db.AppRuleDao;
import me.app.skip.model.SkipConfig;

@RunWith(RobolectricTestRunner.class)
public class BaJieManagerActTest {
    static final String PKG = "com.example.madeup";

    /** Stores the app's BaJie entry and gives the intent that opens its settings. */
    private static Intent editing() {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = 1;
        AppRuleDao.upsertAppRule(app);
        return new Intent().putExtra("app", app);
    }

    @Test
    public void switchedOnAppKeepsItsSkipSettings() {
BaJieManagerAct act = Robolectric.buildActivity(BaJieManagerAct.class, editing()).setup().get();
        act.findViewById(R.id.ll_enable).performClick();
        assertTrue(AppRuleDao.findAppRule(PKG, 1).isEnable);

        ((EditText) act.findViewById(R.id.et_delay)).setText("300");
        ((EditText) act.findViewById(R.id.et_times)).setText("2");
        ((RadioGroup) act.findViewById(R.id.rg_click_mode)).check(R.id.rb_key_txt);
        act.findViewById(R.id.btn_save).performClick();
        SkipConfig saved = AppRuleDao.findSkipRuleByPkg(PKG);
        assertEquals(300, saved.startTime);
        assertEquals(2, saved.repeatCount);
        assertEquals(1, saved.typeCode);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(act).getResultCode());
    }

    @Test
    public void turnedScreenKeepsTheAppBeingEdited() {
ActivityController<BaJieManagerAct> screen = Robolectric.buildActivity(BaJieManagerAct.class, editing()).setup();
        screen.recreate();
        BaJieManagerAct act = screen.get();
        assertFalse(act.isFinishing());
        ((EditText) act.findViewById(R.id.et_delay)).setText("300");
        act.findViewById(R.id.btn_save).performClick();
        assertEquals(300, AppRuleDao.findSkipRuleByPkg(PKG).startTime);
    }
}
