/*
 * Clicks a node named by the task, in rounds, until a click limit or a timeout is reached. Each
 * round waits task.startTime, calls startTask, then polls the window. It looks for nodes by the
 * ';'-separated activityName texts first and falls back to the nodeText view IDs. canProcess
 * allows a click only while clickCount is below task.repeatCount. The overridden checkTimeout
 * clears running on timeout or thread interruption, which ends both loops. Rounds are separated by
 * getTaskDelay.
 */
package app.skip.engine;

import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

import app.accessibility.AccessibilityNodeUtils;
import app.accessibility.AppLists;
import app.accessibility.SkipController;
import app.common.FeatureFlag;
import com.lorrivex.sunflower.assistant.services.AS;
import me.app.skip.utils.NodeFinder;
import text.StringUtils;

public class AppExtTask extends AutoSkipTask {


    public AppExtTask(SkipController controller, AS skipService, String pkgName,
                      String mPackageName) {
        this.controller = controller;
        this.skipService = skipService;
        this.pkgName = pkgName;
        this.launcherPkg = mPackageName;
    }


    @Override
    public void run() {
        while (running.get()) {
            // The task is read here without a null check, so it must be assigned before run.
            if (task.startTime > 0) {
                pause(task.startTime);
            }
            startTask("AppExtEngine");

            boolean isToContinue = true;

            // isToContinue becomes false after one pass over an empty window. running ends the
            // loop on timeout, on a failed canProcess, or when stopped elsewhere.
            while (running.get() && isToContinue) {
                if (checkTimeout(getTimeout())) {
                    stop();
                    break;
                }

                AccessibilityNodeInfo rootNode = AccessibilityNodeUtils.getRootNode(skipService);
                // If canProcess fails, stop is called and the round ends. That happens once
                // clickCount reaches task.repeatCount or a required object is missing.
                if (!canProcess(rootNode)) {
                    stop();
                    break;
                }

                // An empty window gets one last pass, then the inner loop ends
                if (rootNode == null || rootNode.getChildCount() == 0) {
                    FeatureFlag.isEnabled();
                    isToContinue = false;
                }

                List<AccessibilityNodeInfo> validList = null;

                // Each non-empty part of a ';'-separated activityName is tried in order. The first
                // part that finds any node is used.
                if (!TextUtils.isEmpty(task.activityName)) {
                    if (task.activityName.contains(";")) {
                        for (String activity : task.activityName.split(";")) {
                            if (TextUtils.isEmpty(activity)) {
                                continue;
                            }

                            validList = AccessibilityNodeUtils.findNodesSmart(rootNode, activity);
                            if (validList != null && !validList.isEmpty()) {
                                break;
                            }
                        }
                    } else {

                        validList = AccessibilityNodeUtils.findNodesSmart(rootNode, task.activityName);
                    }

                }

                // Then find by view ID
                if ((validList == null || validList.size() == 0) && !TextUtils.isEmpty(task.nodeText)) {
                    validList = NodeFinder.findByViewIds(rootNode, task.nodeText);
                }

                if (validList != null && validList.size() > 0) {
                    for (AccessibilityNodeInfo mNode : validList) {
                        // A node is skipped when launcherPkg is a system package or the node
                        // belongs to launcherPkg. This keeps the loop from clicking outside the
                        // target app.
                        if (AppLists.systemPackages.contains(launcherPkg) || StringUtils.equalsText(AccessibilityNodeUtils.getNodePackageName(mNode), launcherPkg)) {
                            FeatureFlag.isEnabled();
                            continue;
                        }

                        // Repeat tasks tap the centre of the node's bounds, but only when those
                        // bounds are non-empty and the node is visible. Other tasks use
                        // performClick with false.
                        if (task.isRepeat) {
                            Rect tRect = AccessibilityNodeUtils.getNodeBounds(mNode);
                            if (tRect == null || tRect.isEmpty() || !mNode.isVisibleToUser()) {
                                continue;
                            }
                            clickAt(tRect.centerX(), tRect.centerY());
                        } else {
                            performClick(mNode, false);
                        }

                        // Each pass clicks at most one node. Every click counts toward the
                        // repeatCount limit checked by canProcess.
                        clickCount++;
                        break;
                    }
                }
            }

            // Before the next round the loop pauses for getTaskDelay. It still pauses after
            // running has turned false.
            pause(getTaskDelay());
        }

        stop();
        FeatureFlag.isEnabled();
    }

    @Override
    public boolean checkTimeout(long timeOut) {
        // Time is measured on the uptime clock from startTime. Thread.interrupted also clears the
        // interrupt flag. The return value is true whenever running is already false, even if
        // neither cause applies.
        if ((SystemClock.uptimeMillis() - startTime) >= timeOut) {
            FeatureFlag.isEnabled();
            running.set(false);
        } else if (Thread.interrupted()) {
            FeatureFlag.isEnabled();
            running.set(false);
        }

        return !running.get();
    }

    // Work goes on only while the services are set and the click limit is not reached
    public boolean canProcess(AccessibilityNodeInfo rootNode) {
        // With repeatCount 3, clicks 0 through 2 are allowed and the fourth pass is refused. A
        // null task always fails through canWork.
        boolean canWork = skipService != null && controller != null && task != null;
        return (task == null || clickCount < task.repeatCount) && canWork;
    }

    @Override
    public long getTimeout() {
        // Every round gets a fixed 6000 ms window, whatever the task's endTime.
        return 6000;
    }

}
