package com.lorrivex.sunflower.assistant.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Collections;

import app.common.PrefsHelper;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import app.db.SkipDao;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.entity.AppEntry;
import com.lorrivex.sunflower.none.ui.bajie.RulesAct;
import me.app.skip.model.ActionStep;
import me.app.skip.model.NodeInfoRecord;
import me.app.skip.model.RuleTask;
import me.app.skip.model.SkipRule;
import me.app.skip.model.TaskAppRule;

@RunWith(RobolectricTestRunner.class)
public class ASTest {
    static final String PKG = "com.example.madeup";
    static final String PAGE = PKG + ".SplashActivity";
    AS service;
    AccessibilityNodeInfo extra;

    @Before
    public void setUp() {
        service = Robolectric.setupService(AS.class);
        service.onServiceConnected();
    }

    @After
    public void tearDown() {
        service.onDestroy();
    }

    static AccessibilityNodeInfo node(String text, boolean clickable) {
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setPackageName(PKG);
        n.setClassName("android.widget.TextView");
        n.setText(text);
        n.setClickable(clickable);
        n.setVisibleToUser(true);
        n.setBoundsInScreen(new android.graphics.Rect(900, 60, 1040, 130));
        return n;
    }

    /** A window of the made-up app: a title and a "跳过" label. */
    AccessibilityNodeInfo showWindow() {
        AccessibilityNodeInfo root = node(null, false);
        root.setClassName("android.widget.FrameLayout");
        AccessibilityNodeInfo skip = node("跳过 3", true);
        shadowOf(root).addChild(extra != null ? extra : node("欢迎", false));
        shadowOf(root).addChild(skip);
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(PKG);
        event.setClassName(PAGE);
        service.onAccessibilityEvent(event);
        return skip;
    }

    static boolean waitClicked(AccessibilityNodeInfo node) throws InterruptedException {
        return waitClicked(node, 60);
    }

    static boolean waitClicked(AccessibilityNodeInfo node, int polls) throws InterruptedException {
        for (int i = 0; i < polls && !shadowOf(node).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK); i++) {
            Thread.sleep(50);
        }
        return shadowOf(node).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK);
    }

    static void saveApp(int ruleType) {
        AppRule app = new AppRule();
        app.packageName = PKG;
        app.ruleType = ruleType;
        app.isEnable = true;
        AppRuleDao.upsertAppRule(app);
    }

    @Test
    public void taskOfThePageClicksItsSkipText() throws Exception {
        ActionStep step = new ActionStep();
        step.ct = 1;
        step.t = "跳过";
        step.at = 8;
        SkipRule task = new SkipRule();
        task.pkg = PKG;
        task.act = PAGE;
        task.steps = new ArrayList<>(Collections.singletonList(step));
        TaskAppRule app = new TaskAppRule();
        app.packageName = PKG;
        app.ruleType = 1111;
        app.rules = new ArrayList<>(Collections.singletonList(task));
        AppRuleDao.upsertSkipRules(Collections.singletonList(app));
        AS.loadRules(service);
        AccessibilityNodeInfo skip = showWindow();
        assertTrue(waitClicked(skip));
        RuleTask running = service.controller.findRule(PKG).findTask(PAGE);
        for (int i = 0; i < 40 && running.et == 0; i++) Thread.sleep(50);
        assertTrue(running.et > 0);
        assertEquals(PAGE, service.getTargetActivity());
        assertEquals(PKG, AppRuleDao.loadEventStats().get(0).packageName);
    }

    @Test
    public void pageRuleOfABaJieAppClicksItsText() throws Exception {
        saveApp(1);
        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = PKG;
        rule.ruleType = 1;
        rule.ad = PAGE;
        rule.text = "关闭";
        rule.actionType = 1;
        rule.isEnable = true;
        RuleTableDao.saveRule(rule);
        AS.loadRules(service);
        AccessibilityNodeInfo close = node("关闭", true);
        extra = close;
        showWindow();
        assertTrue(waitClicked(close));
    }

    @Test
    public void enabledAppGetsItsSplashSkippedOnce() throws Exception {
        saveApp(1);
        AS.loadRules(service);
        AccessibilityNodeInfo skip = showWindow();
        assertTrue(waitClicked(skip));
        Thread.sleep(300);
        assertEquals(1, Collections.frequency(shadowOf(skip).getPerformedActions(), AccessibilityNodeInfo.ACTION_CLICK));
    }

    @Test
    public void teenagerDialogIsConfirmedWhenSwitchedOn() throws Exception {
        PrefsHelper.put("sp_skip_teenagers_key", true);
        AccessibilityNodeInfo ok = node("知道了", true);
        extra = node("为呵护未成年人健康成长，特别推出青少年模式", false);
        shadowOf(extra).addChild(ok);
        showWindow();
        assertTrue(waitClicked(ok));
    }

    @Test
    public void ignoredPageIsNotClicked() throws Exception {
        saveApp(1);
        NodeInfoRecord ignore = new NodeInfoRecord();
        ignore.pkg = PKG;
        ignore.act = PAGE;
        ignore.isEnable = true;
        SkipDao.saveRule(ignore);
        AS.loadRules(service);
        assertTrue(!waitClicked(showWindow(), 15));
    }

    @Test
    public void pausedOrUnknownAppIsNotClicked() throws Exception {
        saveApp(1);
        AS.loadRules(service);
        AS.stopSkipping();
        AccessibilityNodeInfo skip = showWindow();
        AS.startSkipping(service);
        AppRuleDao.upsertAppRule(new AppRule() {{ packageName = PKG; ruleType = 1; isEnable = false; }});
        AS.loadRules(service);
        AccessibilityNodeInfo other = showWindow();
        assertTrue(!waitClicked(skip, 15) && !waitClicked(other, 15));
    }

    @Test
    public void theRulesListTellsTheServiceOfANewAppAndOfASwitchedOffRule() throws Exception {
        RulesAct act = Robolectric.buildActivity(RulesAct.class, new Intent().putExtra("a_type_k", 1)).setup().get();
        act.onOptionsItemSelected(new RoboMenuItem(R.id.app_rules_add));
        AppEntry picked = new AppEntry();
        picked.packageName = PKG;
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("app", picked));
        assertTrue(waitClicked(showWindow()));

        AdRuleInfo rule = new AdRuleInfo();
        rule.pkg = PKG;
        rule.ruleType = 1;
        rule.ad = PAGE;
        rule.text = "关闭";
        rule.actionType = 1;
        RuleTableDao.saveRule(rule);
        AS.loadRules(service);
        act = Robolectric.buildActivity(RulesAct.class, new Intent().putExtra("a_type_k", 1)).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
        extra = node("关闭", true);
        showWindow();
        assertFalse(waitClicked(extra, 15));
    }
}
