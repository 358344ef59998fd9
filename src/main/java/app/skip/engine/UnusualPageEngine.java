/*
 * Polls the current window for a per-app target and clicks it according to the inherited task
 * rule. run() waits for that rule, then repeats until timeout, a package mismatch or stop(),
 * calling clickByRule on each pass and sleeping getTaskDelay() between passes. clickByRule
 * branches on the rule's type code. Code 20 collects nodes by class name and picks one by score,
 * while codes 10 to 12 search by resource id first and then by text.
 */
package app.skip.engine;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.AccessibilityNodeUtils;
import app.accessibility.AppLists;
import app.accessibility.SkipController;
import app.common.FeatureFlag;
import app.common.ScreenInfo;
import app.rule.SkipNodeFinder;
import com.lorrivex.sunflower.assistant.services.AS;
import me.app.skip.model.StepConfig;
import me.app.skip.utils.NodeFinder;
import text.StringUtils;

/**
 * Unusual case, try clicks by rule
 */
public class UnusualPageEngine extends AutoSkipTask {
    /**
     * Unlike CancelUpgradeEngine, no activity name is stored; the rule itself is read from the
     * inherited task field.
     */
    public UnusualPageEngine(SkipController taskState, AS skipService,
                              String pkgName, String launcherPkg) {
        super();
        this.taskState = taskState;
        this.skipService = skipService;

        this.pkgName = pkgName;
        this.launcherPkg = launcherPkg;
    }

    @Override
    public void run() {
        waitForTask(task);
        startTask("UnusualEngine");
        while (running.get()) {
            if (checkTimeout(getTimeout())) break;

            AccessibilityNodeInfo rootNode = AccessibilityNodeUtils.getRootNode(skipService);
            if (!checkNodePackage(rootNode)) break;

            // Without a rule nothing is clicked, but the loop keeps polling until it times out.
            if (task != null) {
                clickByRule(rootNode);
            }

            sleepQuietly(getTaskDelay());
        }

        stop();
        FeatureFlag.isDebug();
    }

    public void clickByRule(AccessibilityNodeInfo rootNode) {
        AccessibilityNodeInfo targetNode = null;
        // Any type code other than 10, 11, 12 or 20 does nothing.
        switch (task.typeCode) {
            case 20: {
                List<AccessibilityNodeInfo> foundNodes = new ArrayList<>();
                // When the rule carries an activityName it is passed to NodeFinder.findFirst as an
                // extra filter; otherwise findNodesInSubtree collects from the whole tree under
                // pkgName using task.appName.
                if (!TextUtils.isEmpty(task.activityName)) {
                    NodeFinder.findFirst(foundNodes, rootNode, task.appName, "", task.activityName, -1);
                } else {
                    AccessibilityNodeUtils.findNodesInSubtree(foundNodes,  rootNode, pkgName,  task.appName);
                }

                if (FeatureFlag.isDebug()) {
                    new StringBuilder().append("find view name size -> ").append(foundNodes.size());
                }

                // 节点过多时不处理
                if (foundNodes.size() < 49) {
                    // 少量节点时直接取第一个
                    if (AppLists.backgroundPackages.contains(pkgName) && foundNodes.size() > 0 && foundNodes.size() <= 2) {
                        AccessibilityNodeInfo firstNode = foundNodes.get(0);

                        if (!"com.kugou.android".equals(pkgName)
                                || TextUtils.isEmpty(firstNode.getViewIdResourceName())
                                && SkipNodeFinder.scoreNodeWithBounds(firstNode) >= 10) {
                            targetNode = firstNode;
                        }
                    } else {
                        // Otherwise the first candidate scoring 10 or more wins.
                        for (AccessibilityNodeInfo foundNode : foundNodes) {
                            int score = SkipNodeFinder.scoreNodeWithBounds(foundNode);
                            if (score >= 10) {
                                // On com.UCMobile, a plain View wider than 300 px or whose bottom
                                // edge is below mid-screen is skipped. For example, with
                                // screenHeight 2400 a node ending at y=1300 exceeds 1200 and is
                                // passed over.
                                if (StringUtils.isEqualIgnoreCase("com.UCMobile", pkgName) &&
                                        StringUtils.isEqual("android.view.View", AccessibilityNodeUtils.getNodeClassName(foundNode))) {
                                    Rect nodeRect = AccessibilityNodeUtils.getNodeBounds(foundNode);
                                    if (nodeRect != null && (nodeRect.width() > 300 || nodeRect.bottom > ScreenInfo.screenHeight/2)) {
                                        continue;
                                    }
                                }

                                targetNode = foundNode;
                                break;
                            }
                        }
                    }
                }

                if (targetNode != null) {
                    if (FeatureFlag.isDebug()) {
                        new StringBuilder().append("find target view -> ").append(targetNode.toString());
                    }

                    tryClick(pkgName, getCurrentPage(), targetNode);
                } else {
                    if (FeatureFlag.isDebug()) {
                        new StringBuilder().append("don't find view ").append(task.appName);
                    }
                }
            }

            break;

            case 10:
            case 11:
            case 12:
            {
                // Type 12 searches the whole window, while 10 and 11 first narrow the search to
                // the subtree returned by SkipNodeFinder.findTargetNode; a null result ends this
                // pass.
                AccessibilityNodeInfo foundNode = task.typeCode == 12 ?
                        rootNode : SkipNodeFinder.findTargetNode(rootNode, task);
                if (foundNode == null) break;

                // Process click action
                if (!StringUtils.isEmpty(task.nodeText)) {
                    // full contains, include pkgName
                    if (!task.nodeText.contains(":id/"))
                        task.nodeText = pkgName + ":id/" + task.nodeText;

                    List<AccessibilityNodeInfo> foundNodes = AccessibilityNodeUtils.findNodesByViewIdApi(foundNode, task.nodeText);
                    if (foundNodes != null && foundNodes.size() > 0) {
                        // This break leaves the switch, so a successful id match skips the text
                        // search; a failed one falls through to it.
                        tryClick(pkgName, getCurrentPage(), foundNodes.get(0));
                        break;
                    } else {
                        if (FeatureFlag.isDebug()) {
                            new StringBuilder().append("don't find view ").append(task.nodeText);
                        }
                    }
                }

                // 按文本查找
                if (!StringUtils.isEmpty(task.activityName)) {
                    // Both the match flags and the key text are derived from the same activityName
                    // string and then handed to findNodesByMatchMode.
                    int compareFlags = AccessibilityNodeUtils.getMatchMode(task.activityName);
                    String keyPart = AccessibilityNodeUtils.getKeyPart(task.activityName);

                    List<AccessibilityNodeInfo> foundNodes = AccessibilityNodeUtils.findNodesByMatchMode(foundNode, keyPart, compareFlags);
                    if (foundNodes != null && foundNodes.size() > 0) {
                        for (AccessibilityNodeInfo itemNode : foundNodes) {
                            // Among the text matches, only the first one that isAdLikeNode accepts
                            // is clicked; if none qualifies, nothing is clicked.
                            if (AccessibilityNodeUtils.isAdLikeNode(itemNode)) {
                                targetNode = itemNode;
                                break;
                            }
                        }

                        if (targetNode != null) {
                            tryClick(pkgName, getCurrentPage(), targetNode);
                        }
                    } else {
                        if (FeatureFlag.isDebug()) {
                            new StringBuilder().append("don't find view ").append(task.activityName);
                        }
                    }
                }
            }

            break;

            default:
                break;
        }
    }
}
