package app.skip.engine;

import android.accessibilityservice.AccessibilityService;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.AccessibilityNodeUtils;
import app.accessibility.SkipController;
import app.common.PrefsHelper;
import app.manager.ActionHistory;
import com.lorrivex.sunflower.assistant.services.AS;
import me.app.skip.model.ActionStep;
import me.app.skip.model.RuleTask;
import me.app.skip.utils.NodeFinder;

/**
 * Runs the steps of a BaJie task on its page, one after the other: each step waits until its
 * node (text, view id or view class) shows, then clicks it, taps its point or goes back. The
 * window restarts after every step; the task is done, and et set, after the last step. Option bits
 * (rnd): 1 goes on to the next step at once, 2 taps the node instead of clicking it.
 */
public class TaskWorker extends AutoSkipTask {
    protected RuleTask ruleTask;
    protected String page;

    public TaskWorker(SkipController controller, AS skipService, String pkgName, String page, String launcherPkg) {
        this.controller = controller;
        this.taskState = controller;
        this.skipService = skipService;
        this.pkgName = pkgName;
        this.page = page;
        this.launcherPkg = launcherPkg;
    }

    public TaskWorker setTask(RuleTask task) {
        this.ruleTask = task;
        return this;
    }

    /** A repeat event of the page gives the worker a fresh window. */
    public void resetPullTimes() {
        resetStartTime();
    }

    @Override
    public void run() {
        if (skipService == null || ruleTask == null) {
            return;
        }
        startTask(page);
        while (running.get() && !checkTimeout(getTimeout())) {
            AccessibilityNodeInfo rootNode = AccessibilityNodeUtils.getRootNode(skipService);
            if (!checkNodePackage(rootNode)) {
                break;
            }
            ActionStep step = ruleTask.currentStep();
            if (step == null) {
                break;
            }
            if (runStep(rootNode, step)) {
                ruleTask.stepIndex++;
                ruleTask.stepTimes++;
                if (!ruleTask.hasActiveStep()) {
                    ruleTask.et = System.currentTimeMillis();
                    break;
                }
                resetStartTime();
                pause((ruleTask.rnd & 1) != 0 ? 50L : 500L);
            } else {
                pause(getTaskDelay());
            }
        }
        stop();
    }

    /** Nodes the step's condition finds; null when the step has no condition. */
    public static List<AccessibilityNodeInfo> findStepNodes(AccessibilityNodeInfo root, ActionStep step) {
        List<AccessibilityNodeInfo> nodes;
        if (!TextUtils.isEmpty(step.t) && (step.isFindText() || step.isFindView())) {
            nodes = AccessibilityNodeUtils.findNodesSmart(root, step.t);
        } else if (!TextUtils.isEmpty(step.vId) && (step.isFindViewId() || step.isFindView())) {
            nodes = NodeFinder.findByViewIds(root, step.vId);
        } else if (step.isFindView() && !TextUtils.isEmpty(step.wv)) {
            nodes = new ArrayList<>();
            AccessibilityNodeUtils.collectNodesByClassName(nodes, root, step.wv);
        } else {
            return null;
        }
        List<AccessibilityNodeInfo> found = new ArrayList<>();
        for (AccessibilityNodeInfo node : nodes) {
            if (!TextUtils.isEmpty(step.wv) && !TextUtils.equals(step.wv, AccessibilityNodeUtils.getNodeClassName(node))) {
                continue;
            }
            if (step.rightX > step.leftX && step.bottomY > step.topY) {
                Rect r = AccessibilityNodeUtils.getNodeBounds(node);
                if (!new Rect(step.leftX, step.topY, step.rightX, step.bottomY).contains(r.centerX(), r.centerY())) {
                    continue;
                }
            }
            found.add(node);
        }
        return found;
    }

    /** True when the step has acted. */
    protected boolean runStep(AccessibilityNodeInfo rootNode, ActionStep step) {
        List<AccessibilityNodeInfo> nodes = findStepNodes(rootNode, step);
        if (nodes != null && nodes.isEmpty()) {
            return false;
        }
        AccessibilityNodeInfo node = nodes == null ? null : nodes.get(0);
        if (step.isBack()) {
            skipService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        } else if (step.isClickPoint()) {
            if (step.x < 0 || step.y < 0) {
                return true;
            }
            clickAt(step.x, step.y);
        } else if (node != null) {
            int before = clickCount;
            tryClickNode(pkgName, getCurrentPage(), node, (ruleTask.rnd & 2) != 0);
            if (clickCount == before) {
                return false;
            }
        } else {
            return true;
        }
        ActionHistory.recordActionWithNode(page, node);
        if (controller != null && controller.isWaiting()) {
            PrefsHelper.put("last_action_v2", ActionHistory.getHistoryJson());
        }
        return true;
    }
}
