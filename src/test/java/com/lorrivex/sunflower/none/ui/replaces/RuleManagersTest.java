package com.lorrivex.sunflower.none.ui.replaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.none.ui.bjdir.DirManagerAct;
import com.lorrivex.sunflower.none.ui.blockview.BlockViewMngAct;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import app.db.RuleTableDao;

/** The per-app managers of directory (19), replace (20) and view-block (14) rules. */
@RunWith(RobolectricTestRunner.class)
public class RuleManagersTest {
    static final String PKG = "com.example.target";

    private static <T extends Activity> T open(Class<T> cls, int type) {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = type;
        return Robolectric.buildActivity(cls, new Intent().putExtra("app", app)).setup().get();
    }

    private static AdRuleInfo rule(int type, String ad) {
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = PKG;
        rule.ruleType = type;
        rule.ad = ad;
        rule.adKey = ad;
        rule.actionType = 1;
        RuleTableDao.saveRule(rule);
        return rule;
    }

    private static ViewGroup rows(View list) {
        return ((WrapperRecyclerView) list).getRecyclerView();
    }

    private static ViewGroup rows(Activity act) {
        return rows(((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitWhile(ViewGroup list, int count) throws InterruptedException {
        for (int i = 0; i < 500 && list.getChildCount() == count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void dirManagerShowsEachRuleOnceAfterAnEdit() throws Exception {
        rule(19, "/sdcard/ad_cache");
        DirManagerAct act = open(DirManagerAct.class, 19);
        ViewGroup list = rows(act.findViewById(R.id.mn));
        waitWhile(list, 0);
        rule(19, "/sdcard/ad_video");
        act.findViewById(R.id.ci).performClick();
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitWhile(list, 1);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void dirManagerListsTheAppsDirRulesAndDeletesOne() throws Exception {
        File path = new File(Environment.getExternalStorageDirectory(), "ad_cache");
        path.createNewFile();
        rule(19, path.getAbsolutePath());
        rule(20, "/sdcard/other");
        DirManagerAct act = open(DirManagerAct.class, 19);
        ViewGroup list = rows(act.findViewById(R.id.mn));
        waitWhile(list, 0);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(RuleTableDao.findRule(PKG, path.getAbsolutePath(), 19));
        assertEquals(0, list.getChildCount());
        assertFalse(path.exists());
    }

    @Test
    public void replaceManagerListsTheAppsReplacesAndSwitchesOneOffThenDeletesIt() {
        rule(20, "/sdcard/splash");
        rule(20, "/sdcard/ads");
        rule(19, "/sdcard/dir");
        ReplaceManagerAct act = open(ReplaceManagerAct.class, 20);
        ViewGroup list = rows(act);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performLongClick();
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(RuleTableDao.findRule(PKG, "/sdcard/splash", 20).isEnable);
        list.getChildAt(0).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(RuleTableDao.findRule(PKG, "/sdcard/splash", 20));
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void blockViewManagerListsTheAppsViewRulesAndSwitchesOneOff() {
        rule(14, PKG + ".SplashActivity");
        rule(10, PKG + ".Other");
        BlockViewMngAct act = open(BlockViewMngAct.class, 14);
        ViewGroup list = rows(act);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.ll_status).performClick();
        assertFalse(RuleTableDao.findRule(PKG, PKG + ".SplashActivity", 14).isEnable);
        assertTrue(new File(act.getFilesDir(), "rules/" + PKG + ".txt").exists());
    }
}
