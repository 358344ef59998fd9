/*
 * Closes ad dialogs on pages under com.kwad.components.ad by finding configured close or skip
 * views in the current window. A static PageRuleTree maps dotted package prefixes to step lists,
 * and getRuleTasks returns the longest matching prefix's steps. The caller passes a list to
 * setSpecialTasks, which makes the first step current, then runs the task. run waits for the
 * step's startTime, then polls about every 50 ms until it clicks a view, another app takes the
 * screen, or getTimeout's limit passes. When no configured view matches, two tree searches look
 * for a close icon on two specific interstitial pages.
 */
package app.skip.engine;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.accessibility.AccessibilityNodeUtils;
import app.accessibility.SkipController;
import text.StringUtils;
import app.common.FeatureFlag;
import app.common.PrefsHelper;
import app.manager.ActionHistory;
import com.lorrivex.sunflower.assistant.services.AS;
import me.app.skip.model.StepConfig;
import me.app.skip.utils.NodeFinder;

/**
 * 快手弹窗自动跳过任务
 */
public class KwAdDialogTask extends AutoSkipTask {
    /**
     * Filled only in the static block below.
     */
    private static final PageRuleTree pageRules = new PageRuleTree();

    static {
        // Registers two steps under the package prefix com.kwad.components.ad: one that targets an
        // ImageView and one that targets a TextView.
        pageRules.addRule("com.kwad.components.ad", new ArrayList<StepConfig>() {{
            add(new StepConfig(0, 0, 0, "android.widget.ImageView", "", "ksad_auto_close_btn", 1000L, 2500L, 0));
            add(new StepConfig(0, 0, 0, "android.widget.TextView", "#\u8df3\u8fc7#", "", 1000L, 2500L, 0));
        }});
    }

    /**
     * Steps tried in order on each pass; the first one whose nodes are found becomes task.
     */
    protected List<StepConfig> specialTasks;

    public static List<StepConfig> getRuleTasks(String activity, String pkgName) {
        // Only pkgName is used for the lookup; an unmatched name gets a new empty list.
        return pageRules.findRules(pkgName);
    }

    public KwAdDialogTask(SkipController taskState, AS accessService, String pkgName, String launcherPkg) {
        // Leaves task null, so run does nothing until setTask or setSpecialTasks supplies a step.
        this.taskState = taskState;
        skipService = accessService;
        this.pkgName = pkgName;
        this.launcherPkg = launcherPkg;
    }

    @Override
    public void run() {
        if (skipService == null) {
            return;
        }
        if (task == null) {
            return;
        }
        waitForTask(task);
        startTask("KwAdDlgEngine");
        // Because checkTimeout runs on every pass, the loop also ends on an interrupt or at the
        // click limit.
        while (running.get() && !checkTimeout(getTimeout())) {
            AccessibilityNodeInfo rootNode = AccessibilityNodeUtils.getRootNode(skipService);
            // A root from another app, or from the launcher on a fourth pass in a row, ends the
            // task.
            if (!checkNodePackage(rootNode)) {
                break;
            }
            if (specialTasks != null && specialTasks.size() > 0) {
                String currentAct = getCurrentPage();
                if (FeatureFlag.isEnabled()) new StringBuilder().append("special ad act -> ").append(currentAct);
                List<AccessibilityNodeInfo> found = new ArrayList<>();
                // 寻找广告按钮
                for (StepConfig config : specialTasks) {
                    // The loop breaks on the first step that finds anything, so found holds only
                    // that step's nodes.
                    NodeFinder.collectNodes(found, rootNode, config.appName, config.nodeText, config.activityName, -1);
                    if (found.size() > 0) {
                        // From here on, isLocked, the matching fields and getTimeout's endTime
                        // come from this step, on this pass and on later ones.
                        task = config;
                        break;
                    }
                }
                AccessibilityNodeInfo result = null;
                if (found.size() > 0) {
                    if (FeatureFlag.isEnabled())
                        new StringBuilder().append("special ad views size -> ").append(found.size());
                    for (AccessibilityNodeInfo item : found) {
                        // A node is taken if its text matches the step's activityName pattern, if
                        // its bare view id occurs in nodeText, or if it is whitelisted or a skip
                        // node for the step's flags; the first such node wins.
                        if ((!TextUtils.isEmpty(task.activityName)
                                && NodeFinder.matchesText(item, AccessibilityNodeUtils.getKeyPart(task.activityName), AccessibilityNodeUtils.getMatchMode(task.activityName)))
                                || (!TextUtils.isEmpty(task.nodeText)
                                && StringUtils.contains(task.nodeText, AccessibilityNodeUtils.normalizeViewId(item.getViewIdResourceName())))
                                || AccessibilityNodeUtils.isWhitelistedId(item)
                                || AccessibilityNodeUtils.isSkipNode(item, task.flags)) {
                            result = item;
                            break;
                        }
                    }
                } else {
                    // 断定广告类型
                    if (FeatureFlag.isEnabled())
                        new StringBuilder().append("don't click special ad views, try again -> ").append(currentAct);
                    // 处理对应子页面
                    if (StringUtils.isSame(currentAct, "com.kwad.components.ad.interstitial.c")) {
                        result = findCloseIcon(rootNode);
                    } else if (StringUtils.isSame(currentAct, "com.kwad.components.ad.interstitial.d")) {
                        result = findSkipIcon(rootNode);
                    }
                }
                if (result != null) {
                    if (FeatureFlag.isEnabled()) new StringBuilder().append("special ad views -> ").append(result);
                    // continue skips the 50 ms sleep, so the next pass starts at once.
                    if (NodeFinder.matchesExceptionRule(skipService.findAction(pkgName, currentAct), result)) {
                        if (FeatureFlag.isEnabled())
                            new StringBuilder().append("ignore click the page by exception rule -> ").append(currentAct);
                        continue;
                    }
                    // isLocked chooses clickNode over performClick with false.
                    if (task.isLocked) {
                        clickNode(result);
                    } else {
                        performClick(result, false);
                    }
                    // After a click, the app's record is cleared and the action is logged; the
                    // history JSON is saved under last_action_v2 only while taskState reports
                    // waiting.
                    taskState.clearRecord(pkgName);
                    ActionHistory.recordActionWithNode(currentAct, result);
                    if (taskState.isWaiting())
                        PrefsHelper.put("last_action_v2", ActionHistory.getHistoryJson());
                    // One click per run; the loop exits after the sleep below.
                    stop();
                }
            } else {
                // With no special steps there is nothing to search, so the task ends after one
                // pass.
                stop();
            }
            // 重复间隔
            sleepQuietly(50L);
        }
        // Makes sure running is false on every exit, including the break for a foreign package.
        stop();
        if (FeatureFlag.isEnabled()) new StringBuilder().append("exit task ").append(pkgName);
    }

    @Override
    public long getTimeout() {
        // Never below 1500 ms; endTime 2500 gives 2500 and endTime 1000 gives 1500.
        if (task != null && task.endTime > 1500L)
            return task.endTime;
        else
            return 1500L;
    }

    /**
     * 寻找关闭按钮
     */
    AccessibilityNodeInfo findCloseIcon(AccessibilityNodeInfo rootInfo) {
        if (rootInfo == null) {
            return null;
        }
        // Breadth-first search for a ViewGroup whose third child is a ViewGroup whose first child
        // is a ViewGroup holding an ImageView first. That ImageView is returned if
        // isLikelyCloseButton accepts its parent.
        AccessibilityNodeInfo target = null;
        LinkedList<AccessibilityNodeInfo> queue = new LinkedList<>();
        queue.add(rootInfo);
        while (!queue.isEmpty()) {
            AccessibilityNodeInfo node = queue.poll();
            if (node == null) {
                continue;
            }
            if (StringUtils.isSame("android.view.ViewGroup", node.getClassName()) && node.getChildCount() > 2) {
                AccessibilityNodeInfo child = node.getChild(2);
                if (child != null && StringUtils.isSame("android.view.ViewGroup", child.getClassName()) && child.getChildCount() > 0) {
                    child = child.getChild(0);
                    if (child != null && StringUtils.isSame("android.view.ViewGroup", child.getClassName()) && child.getChildCount() > 0) {
                        AccessibilityNodeInfo grandson = child.getChild(0);
                        if (grandson != null && StringUtils.isSame("android.widget.ImageView", grandson.getClassName())) {
                            if (AccessibilityNodeUtils.isLikelyCloseButton(child, 2)) {
                                target = grandson;
                                break;
                            }
                        }
                    }
                }
            }
            // Null children are queued and skipped when polled; with no match the whole tree is
            // walked and null is returned.
            int count = node.getChildCount();
            for (int i = 0; i < count; i++) {
                AccessibilityNodeInfo childNode = node.getChild(i);
                queue.add(childNode);
            }
        }
        return target;
    }

    /**
     * 寻找跳过按钮
     */
    AccessibilityNodeInfo findSkipIcon(AccessibilityNodeInfo rootInfo) {
        if (rootInfo == null) {
            return null;
        }
        AccessibilityNodeInfo result = null;
        LinkedList<AccessibilityNodeInfo> queue = new LinkedList<>();
        queue.add(rootInfo);
        while (!queue.isEmpty()) {
            AccessibilityNodeInfo node = queue.poll();
            if (node == null) {
                continue;
            }
            // Same search as findCloseIcon, except that the path starts at the second child rather
            // than the third.
            if (StringUtils.isSame("android.view.ViewGroup", node.getClassName()) && node.getChildCount() > 1) {
                AccessibilityNodeInfo child = node.getChild(1);
                if (child != null && StringUtils.isSame("android.view.ViewGroup", child.getClassName()) && child.getChildCount() > 0) {
                    child = child.getChild(0);
                    if (child != null && StringUtils.isSame("android.view.ViewGroup", child.getClassName()) && child.getChildCount() > 0) {
                        AccessibilityNodeInfo grandson = child.getChild(0);
                        if (grandson != null && StringUtils.isSame("android.widget.ImageView", grandson.getClassName())) {
                            if (AccessibilityNodeUtils.isLikelyCloseButton(child, 2)) {
                                result = grandson;
                                break;
                            }
                        }
                    }
                }
            }
            int count = node.getChildCount();
            for (int i = 0; i < count; i++) {
                AccessibilityNodeInfo childNode = node.getChild(i);
                queue.add(childNode);
            }
        }
        return result;
    }

    /**
     * 快手弹窗自动跳过 场景
     */
    public AutoSkipTask setSpecialTasks(List<StepConfig> list) {
        // A null or empty list is ignored, leaving task and specialTasks unchanged.
        if (list != null && list.size() > 0) {
            this.task = list.get(0);
            this.specialTasks = list;
        }
        return this;
    }

    static class PageRuleTree {
        RuleNode root = new RuleNode();

        public void addRule(String pkg, List<StepConfig> rules) {
            RuleNode node = root;
            // Each dotted part is one tree level; com.kwad.components.ad builds the levels com,
            // kwad, components and ad, and the rules sit on the ad node.
            for (String part : pkg.split("\\.")) {
                node.children.putIfAbsent(part, new RuleNode());
                node = node.children.get(part);
            }
            // Adding the same package again replaces the earlier list.
            node.pkg = pkg;
            node.tasks = rules;
        }

        public List<StepConfig> findRules(String pkgName) {
            RuleNode node = root;
            RuleNode result = null;
            // Keeps the deepest node that has rules. For example,
            // com.kwad.components.ad.interstitial.c stops at ad, because interstitial is not a
            // child, and returns ad's two steps.
            for (String part : pkgName.split("\\.")) {
                node = node.children.get(part);
                if (node == null) break;
                // Intermediate nodes have empty lists, so they are passed through but never
                // chosen.
                if (!node.tasks.isEmpty()) {
                    result = node;
                }
            }
            // Returns the stored list itself, which callers then share with the tree.
            return result == null ? new ArrayList<>() : result.tasks;
        }
    }

    /**
     * Trie node whose tasks list starts empty, so plain path nodes count as having no rules.
     */
    static class RuleNode {
        Map<String, RuleNode> children = new HashMap<>();
        String pkg = null;
        List<StepConfig> tasks = new ArrayList<>();
    }
}
