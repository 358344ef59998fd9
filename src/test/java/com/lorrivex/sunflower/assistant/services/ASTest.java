package com.lorrivex.sunflower.assistant.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import me.app.skip.model.ActionStep;
import me.app.skip.model.AppTasks;
import me.app.skip.model.RuleTask;
import me.app.skip.model.SkipConfig;

@RunWith(RobolectricTestRunner.class)
public class ASTest {
    static final String PKG = "com.example.madeup";
    static final String PAGE = PKG + ".SplashActivity";
    AS service;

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
        shadowOf(root).addChild(node("欢迎", false));
        shadowOf(root).addChild(skip);
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(PKG);
        event.setClassName(PAGE);
        service.onAccessibilityEvent(event);
        return skip;
    }

    static boolean waitClicked(AccessibilityNodeInfo node) throws InterruptedException {
        for (int i = 0; i < 60 && !shadowOf(node).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK); i++) {
            Thread.sleep(50);
        }
        return shadowOf(node).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK);
    }

    @Test
    public void taskOfThePageClicksItsSkipText() throws Exception {
        ActionStep step = new ActionStep();
        step.ct = 1;
        step.t = "跳过";
        step.at = 8;
        RuleTask task = new RuleTask();
        task.act = PAGE;
        task.steps = new ArrayList<>(Collections.singletonList(step));
        AppTasks tasks = new AppTasks(PKG);
        tasks.tasks.put(PAGE, task);
        service.controller.setRules(Map.of(PKG, tasks), Map.of());
        AccessibilityNodeInfo skip = showWindow();
        assertTrue(waitClicked(skip));
        for (int i = 0; i < 40 && task.et == 0; i++) Thread.sleep(50);
        assertTrue(task.et > 0);
        assertEquals(PAGE, service.getTargetActivity());
    }

    @Test
    public void enabledAppGetsItsSplashSkippedOnce() throws Exception {
        SkipConfig config = new SkipConfig();
        config.packageName = PKG;
        service.controller.setRules(Map.of(), Map.of(PKG, config));
        AccessibilityNodeInfo skip = showWindow();
        assertTrue(waitClicked(skip));
        Thread.sleep(300);
        assertEquals(1, Collections.frequency(shadowOf(skip).getPerformedActions(), AccessibilityNodeInfo.ACTION_CLICK));
    }

    @Test
    public void pausedOrUnknownAppIsNotClicked() throws Exception {
        AS.stopSkipping();
        SkipConfig config = new SkipConfig();
        config.packageName = PKG;
        service.controller.setRules(Map.of(), Map.of(PKG, config));
        AccessibilityNodeInfo skip = showWindow();
        AS.startSkipping(service);
        service.controller.setRules(Map.of(), Map.of());
        AccessibilityNodeInfo other = showWindow();
        assertTrue(!waitClicked(skip) && !waitClicked(other));
    }
}
