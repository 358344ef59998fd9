/*
 * Watches the foreground window for an app-upgrade prompt and clicks its decline button, or
 * presses Back when the page is configured for that. The constructor copies the controller,
 * service and page identity into inherited fields. run() then polls the root node every 500 ms
 * until the 1500 ms timeout, a page exclusion, a package mismatch or a stop(). Each pass prefers a
 * configured close id or text and otherwise falls back to a fixed list of decline words. It clicks
 * only when the match is configured, is a known decline text, or the page shows an update notice.
 */
package app.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

import app.common.FeatureFlag;
import app.common.PrefsHelper;
import app.manager.ActionHistory;
import app.rule.SkipKeywords;
import app.skip.engine.AutoSkipTask;
import com.lorrivex.sunflower.assistant.services.AS;
import me.app.skip.utils.NodeFinder;
import me.app.skip.utils.TextPatterns;
import text.StringUtils;

/**
 * 取消 App 升级对话框
 */
public class CancelUpgradeEngine extends AutoSkipTask {
    /**
     * Used as the key for the close-text lookup and the exclusion lists, and recorded with each
     * click in the action history.
     */
    private String activityName;

    public CancelUpgradeEngine(SkipController skipState,
                               AS skipService,
                               String pkgName, String activityName, String launcherPkg) {
        super();
        this.taskState = skipState;
        this.skipService = skipService;

        this.pkgName = pkgName;
        this.activityName = activityName;
        this.launcherPkg = launcherPkg;
    }

    @Override
    public void run() {
        startTask("UpgradeDlgEngine");
        if (skipService == null) return;

        while (running.get()) {
            // Checked first on every pass so that a dialog that never appears does not keep the
            // task polling.
            if (checkTimeout(getTimeout())) break;

            // ignore bottom sheet dialog
            if (AppLists.bottomSheetDialogs.contains(activityName)) break;

            // 排除指定的 包名/页面
            if (AppLists.dialogActivityTargets.contains(pkgName + '/' + activityName)) break;

            AccessibilityNodeInfo rootNode = AccessibilityNodeUtils.getRootNode(skipService);
            // Ends the search as soon as checkNodePackage rejects the current root node, so
            // nothing is clicked in another window.
            if (!checkNodePackage(rootNode)) break;

            // An activity-specific entry takes precedence; the package-level map is consulted only
            // when the activity has no entry or an empty one.
            String text = AppLists.dialogCloseTexts.get(activityName);
            if (TextUtils.isEmpty(text))
                text = AppLists.taobaoCloseIds.get(pkgName);

            // 需要点击后退按钮的情况
            if (StringUtils.isEqual("ACTION_BACK", text)) {
                // The back action is followed by stop() and continue, so no node search or click
                // happens on this pass.
                skipService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                sleepQuietly(500);

                stop();

                continue;
            }

            // 优先查找精确的按钮节点
            AccessibilityNodeInfo targetNode = null;
            List<AccessibilityNodeInfo> foundNodes = null;
            boolean isSupported = false;
            if (!TextUtils.isEmpty(text)) {
                // 使用指定的 id 或文本查找
                if (StringUtils.contains(text, ":id/")) {
                    foundNodes = NodeFinder.findByViewIds(rootNode, text);
                } else {
                    foundNodes = AccessibilityNodeUtils.findNodesSmart(rootNode, text);
                }

                if (foundNodes != null && foundNodes.size() > 0) {
                    // A hit on a configured value is enough on its own: isSupported is set, so the
                    // length and update-notice checks below are bypassed.
                    targetNode = foundNodes.get(0);
                    isSupported = true;
                }
            } else {
                // With no configuration the decline words are tried one at a time, and the first
                // word that finds any node wins, so this order sets priority.
                foundNodes = AccessibilityNodeUtils.findNodesSmart(rootNode, "#取消#");
                if (foundNodes == null || foundNodes.size() == 0) {
                    foundNodes = AccessibilityNodeUtils.findNodesSmart(rootNode, "以后");
                }

                if (foundNodes == null || foundNodes.size() == 0) {
                    foundNodes = AccessibilityNodeUtils.findNodesSmart(rootNode, "下次");
                }

                if (foundNodes == null || foundNodes.size() == 0) {
                    foundNodes = AccessibilityNodeUtils.findNodesSmart(rootNode, "不升级");
                }

                if (foundNodes == null || foundNodes.size() == 0) {
                    foundNodes = AccessibilityNodeUtils.findNodesSmart(rootNode, "不更新");
                }

                if (foundNodes == null || foundNodes.size() == 0) {
                    foundNodes = AccessibilityNodeUtils.findNodesSmart(rootNode, "取消升");
                }
            }

            // 按文本查找按钮
            if (targetNode == null && foundNodes != null && foundNodes.size() > 0) {
                for (AccessibilityNodeInfo foundNode : foundNodes) {
                    String nodeText = AccessibilityNodeUtils.getNodeText(foundNode);
                    nodeText = StringUtils.cutDelimited(nodeText, "(");
                    nodeText = StringUtils.cutDelimited(nodeText, ")");

                    // 仅点击短文本节点
                    if (TextUtils.isEmpty(nodeText) || nodeText.length() >= 7) {
                        if (FeatureFlag.isDebug()) {
                            new StringBuilder().append("findNodeByTex -> don't click ").append(foundNode.toString());
                        }
                        continue;
                    }

                    // A known decline label marks the page as an upgrade dialog by itself. Any
                    // other short label is still picked as the target but must pass the notice
                    // check below.
                    if (SkipKeywords.declineUpdateTexts.contains(nodeText))
                        isSupported = true;

                    targetNode = foundNode;
                    break;
                }

                // 页面中存在升级提示时才点击
                boolean isUpdateDlg = isSupported;
                if (!isUpdateDlg) {
                    // Hits on the semicolon-separated words must also pass
                    // TextPatterns.isUpdateNotice on their display text, so a stray '取消' on an
                    // ordinary page is not clicked.
                    foundNodes = NodeFinder.findByTexts(rootNode, "升级;安装;版");
                    if (foundNodes != null && foundNodes.size() > 0) {
                        for (AccessibilityNodeInfo foundNode : foundNodes) {
                            String nodeText = AccessibilityNodeUtils.getNodeDisplayText(foundNode);
                            if (TextPatterns.isUpdateNotice(nodeText)) {
                                isUpdateDlg = true;
                                break;
                            }
                        }
                    }
                }

                // If no notice is found the target is left unclicked and the loop retries after
                // the sleep.
                isSupported = isUpdateDlg;
            }

            // 找到升级按钮并点击
            if (targetNode != null && isSupported) {
                String pageName = getCurrentPage();
                // The action configured for this package and page can carry an exception rule that
                // vetoes clicking this node.
                if (NodeFinder.matchesExceptionRule(skipService.findAction(pkgName, pageName), targetNode)) {
                    if (FeatureFlag.isDebug()) {
                        new StringBuilder().append("ignore click the page by exception rule -> ").append(getCurrentPage());
                    }
                } else {
                    performClick(targetNode, false);

                    // 记录历史操作
                    ActionHistory.recordActionWithNode(activityName, targetNode);

                    // 保存最近的操作记录
                    if (taskState != null && taskState.isWaiting()) {
                        String lastAction = ActionHistory.getHistoryJson();
                        PrefsHelper.put("last_action_v2", lastAction);
                    }

                    if (FeatureFlag.isDebug()) {
                        new StringBuilder().append("click cancel upgrade ").append(targetNode);
                    }

                    // One successful click ends the task.
                    stop();
                }
            }

            sleepQuietly(500);
        }

        stop();

        if (FeatureFlag.isDebug()) {
            new StringBuilder().append("exit task ").append(pkgName);
        }
    }

    // 默认超时时间
    @Override
    public long getTimeout() {
        // Total budget checked by checkTimeout at the top of each pass; with the 500 ms sleep this
        // allows roughly three passes.
        return 1500L;
    }
}
