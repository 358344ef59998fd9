/*
 * Dismisses an in-app notice dialog by clicking its confirm button, then stops. Each pass looks
 * for a per-package confirm text in SkipKeywords.confirmTexts and clicks its first match. Without
 * one, it searches for the default text "知道了" and keeps a short match only when the screen also
 * shows minor-protection wording. The click is skipped when the page's exception rule covers the
 * node. The loop ends on timeout, when the root node fails the package check, or after the one
 * click.
 */
package app.skip.engine;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.AccessibilityNodeUtils;
import app.accessibility.SkipController;
import app.common.FeatureFlag;
import app.common.PrefsHelper;
import app.manager.ActionHistory;
import app.rule.SkipKeywords;
import com.lorrivex.sunflower.assistant.services.AS;
import me.app.skip.utils.NodeFinder;
import me.app.skip.utils.TextPatterns;
import text.StringUtils;

public class AppDialogTask extends AutoSkipTask {


    public AppDialogTask(SkipController controller, AS skipService, String pkgName,
                         String mPackageName) {
        this.controller = controller;
        this.skipService = skipService;
        this.pkgName = pkgName;
        this.launcherPkg = mPackageName;
    }


    @Override
    public void run() {
        // startTask runs before the service check, so the timer starts even when run returns at
        // once.
        startTask("AppDlgEngine");

        if (skipService == null) {
            return;
        }

        while (running.get()) {
            if (checkTimeout(getTimeout())) {
                break;
            }

            AccessibilityNodeInfo rootNode = AccessibilityNodeUtils.getRootNode(skipService);
            if (!checkNodePackage(rootNode)) {
                break;
            }

            List<AccessibilityNodeInfo> nodeList = new ArrayList<>();
            // The configured text is looked up again on every pass, keyed by pkgName.
            String btnConfirmText = SkipKeywords.confirmTexts.get(pkgName);

            AccessibilityNodeInfo targetNode = null;
            if (StringUtils.isNotEmpty(btnConfirmText)) {
                // With a configured text, the first node found in text mode 0 is taken directly.
                // Clearing the list then skips the filtering loop below.
                nodeList = NodeFinder.findByTextMode(rootNode, btnConfirmText, 0);
                if (nodeList != null && nodeList.size() > 0) {
                    targetNode = nodeList.get(0);
                    nodeList.clear();
                }
            } else {
                // With no configured text, the default confirm text is searched. One package gets
                // findFirstByTextRule, which fills nodeList in place, while all others use
                // findByTextMode.
                String confirmText = "知道了";
                if (TextUtils.equals(pkgName, "com.tencent.mm")) {
                    NodeFinder.findFirstByTextRule(nodeList, rootNode, confirmText);
                } else {
                    nodeList = NodeFinder.findByTextMode(rootNode, confirmText, 0);
                }
            }

            if (nodeList != null && nodeList.size() > 0) {
                for (AccessibilityNodeInfo mNode : nodeList) {
                    String mNodeText = AccessibilityNodeUtils.getNodeText(mNode);
                    // The node text is cut at '(' and then at ')'. A candidate is dropped if what
                    // remains is empty or longer than 7 characters, so long sentences that merely
                    // contain the text are never clicked.
                    mNodeText = StringUtils.cutAfter(StringUtils.cutAfter(mNodeText, "("), ")");
                    if (TextUtils.isEmpty(mNodeText) || mNodeText.length() > 7) {
                        if (FeatureFlag.isEnabled()) {
                            new StringBuilder().append("findNodeByTex -> don't click ").append(mNode.toString());
                        }
                        continue;
                    }

                    // A candidate whose trimmed text equals the package's configured confirm text
                    // is taken at once.
                    if (StringUtils.equalsText(mNodeText, SkipKeywords.confirmTexts.get(pkgName))) {
                        targetNode = mNode;
                        break;
                    } else {
                        // Otherwise the candidate counts only if some node holding either of these
                        // two phrases passes TextPatterns.isMinorProtectionText. The candidate is
                        // the node clicked, not the phrase node.
                        List<AccessibilityNodeInfo> minorList = NodeFinder.findByTexts
                              (rootNode, "健康成长;未成年人");
                        if (minorList != null && minorList.size() > 0) {
                            for (AccessibilityNodeInfo minorNode : minorList) {
                                String minorText = AccessibilityNodeUtils.getNodeText(minorNode);
                                if (TextPatterns.isMinorProtectionText(minorText)) {
                                    targetNode = mNode;
                                    break;
                                }
                            }
                            if (targetNode != null) {
                                break;
                            }
                        }
                    }
                }
            }

            if (targetNode != null) {
                // A node covered by the exception rule is not clicked. The continue skips the
                // pause at the end of the loop.
                if (NodeFinder.matchesExceptionRule(skipService.findAction(pkgName, getCurrentPage()), targetNode)) {
                    if (FeatureFlag.isEnabled()) {
                        new StringBuilder().append("ignore click the page by exception rule -> ").append(getCurrentPage());
                    }
                    continue;
                } else {
                    // The click uses performClick with true, then ActionHistory records it for the
                    // current page. The JSON is saved only while the controller waits.
                    performClick(targetNode, true);
                    ActionHistory.recordActionWithNode(getCurrentPage(), targetNode);
                    if (controller.isWaiting()) {
                        PrefsHelper.put("last_action_v2",
                              ActionHistory.getHistoryJson());
                    }

                    if (FeatureFlag.isEnabled()) {
                        new StringBuilder().append("click teenager mode ").append(targetNode);
                    }

                    stop();
                }
            }

            // When the task's endTime is above 500, the pause length is task.lastTime. Otherwise
            // the loop waits 500 ms.
            if (task != null && task.endTime > 500) {
                pause(task.lastTime);
            } else {
                pause(500L);
            }
        }

        stop();
        if (FeatureFlag.isEnabled()) {
            new StringBuilder().append("exit task ").append(pkgName);
        }
    }


    @Override
    public long getTimeout() {
        // The timeout is endTime only when it is above 1000. For example, 1200 gives 1200, while
        // 800 or a null task gives 1500.
        return task != null ? (task.endTime > 1000 ? task.endTime : 1500) : 1500;
    }

}
