package com.lorrivex.sunflower.none.ui.bajie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.none.ui.CoordinatesAct;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.Toasts;
import app.db.RuleTableDao;

/** A BaJie skip rule: what to click on which screen of an app. */
@RunWith(RobolectricTestRunner.class)
public class BaJieRuleActTest {
    static final String PKG = "com.example.skipper";

    private BaJieRuleAct open(String text) {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = 1;
        AdRuleInfo rule = new AdRuleInfo();
        rule.ad = "com.example.skipper.SplashActivity";
        rule.text = text;
        return Robolectric.buildActivity(BaJieRuleAct.class, new Intent().putExtra("app", app).putExtra("rule", rule)).setup().get();
    }

    @Test
    public void aRuleWithTextToClickIsSaved() {
        BaJieRuleAct act = open("skip");
        act.findViewById(R.id.btn_save).performClick();
        assertTrue(act.isFinishing());
        assertEquals("skip", RuleTableDao.findRule(PKG, "com.example.skipper.SplashActivity", 1).text);
    }

    @Test
    public void aRuleWithNothingToClickIsRefused() {
        Toasts.forgetLast();
        BaJieRuleAct act = open(null);
        act.findViewById(R.id.btn_save).performClick();
        assertFalse(act.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ad_skip_is_empty), ShadowToast.getTextOfLatestToast());
        assertNull(RuleTableDao.findRule(PKG, "com.example.skipper.SplashActivity", 1));
    }

    @Test
    public void theCoordinatesPickerShowsThePointAndHandsBackTheTouchedOne() {
        BaJieRuleAct act = open(null);
        act.findViewById(R.id.btn_coordinates).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        CoordinatesAct coords = Robolectric.buildActivity(CoordinatesAct.class, pick).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) coords.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("click coordinates -1, -1", ((TextView) screen.getChildAt(10)).getText().toString());
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 500, 0));
        assertTrue(coords.isFinishing());

        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, shadowOf(coords).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.btn_save).performClick();
        AdRuleInfo saved = RuleTableDao.findRule(PKG, "com.example.skipper.SplashActivity", 1);
        assertEquals(200, saved.x);
        assertEquals(500, saved.y);
    }
}
