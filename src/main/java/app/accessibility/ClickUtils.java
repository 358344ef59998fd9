/*
 * Dismisses dialogs by finding accessibility nodes with set button text and clicking them, then
 * records those clicks. Both dialog handlers search the given node tree and narrow each match's
 * text. They keep only short results, skip nodes that match the page's exception rule, and click
 * through click(), which passes no service, so only the node or its direct parent can be clicked.
 * Each successful click is added to ActionHistory, and on daily runs the history JSON is saved to
 * preferences. Teenager-dialog clicks also update the per-package time map that isNotClickedToday
 * reads.
 */
package app.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.FeatureFlag;
import app.common.PrefsHelper;
import app.manager.ActionHistory;
import com.lorrivex.sunflower.assistant.services.AS;
import me.app.skip.utils.NodeFinder;
import text.StringUtils;

public class ClickUtils {
    /**
     * Last click time per package, in epoch milliseconds. It is static and in memory only, so it
     * is shared across calls and lost when the process ends.
     */
    static Map<String, Long> clickTimes = new HashMap<>();

    /**
     * Empty or null package names are ignored, so they never get an entry.
     */
    public static void recordClick(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        clickTimes.put(pkg, System.currentTimeMillis());
    }

    /**
     * Handles the teenager dialog by clicking each node that carries the fixed acknowledge text
     * and whose narrowed label passes the checks below.
     */
    public static void clickTeenagerDialog(AS service, AccessibilityNodeInfo nodeInfo, String pkg, String pageName, boolean isDaily) {
        List<AccessibilityNodeInfo> nodes = AccessibilityNodeUtils.findNodesByText(nodeInfo, "知道了");
        if (nodes != null && nodes.size() > 0) {
            for (AccessibilityNodeInfo node : nodes) {
                String sss = AccessibilityNodeUtils.getNodeText(node);
                // The text is narrowed in two passes, first with "(" and then with ")". The length
                // check below applies to the result.
                sss = StringUtils.extractBetween(sss, "(");
                sss = StringUtils.extractBetween(sss,")");
                // Accepts narrowed text of 1 to 7 characters. The upgrade handler uses fewer than
                // 7.
                if (!TextUtils.isEmpty(sss) && sss.length() <= 7) {
                    // The service must not be null here, because findAction is called on it before
                    // any click.
                    if (NodeFinder.matchesExceptionRule(service.findAction(pkg, pageName), node)) {
                        if (FeatureFlag.isEnabled()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("ignore click the page by exception rule -> ");
                            sb.append(pageName);
                        }
                        continue;
                    }
                    if (ClickUtils.click(node)) {
                        // The time is refreshed only when the package has no click recorded for
                        // today, so later clicks on the same day leave the first timestamp in
                        // place.
                        if (ClickUtils.isNotClickedToday(pkg)) {
                            ClickUtils.recordClick(pkg);
                        }
                        ActionHistory.recordActionWithNode(pageName, node);
                        if (isDaily) {
                            // On daily runs the whole history is re-serialised and stored under
                            // "last_action_v2" after every successful click.
                            PrefsHelper.put("last_action_v2", ActionHistory.getHistoryJson());
                        }
                        if (FeatureFlag.isEnabled()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("on click teenager dialog -> ");
                            sb.append(node.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes an upgrade dialog. Clicks here are added to ActionHistory but do not update
     * clickTimes.
     */
    public static void clickUpgradeDialog(AS service, AccessibilityNodeInfo nodeInfo, String pkg, String pageName, boolean isDaily) {
        List<AccessibilityNodeInfo> nodes;
        // A per-page close text, when present, replaces the whole fallback chain.
        String closeText = AppLists.dialogCloseTexts.get(pageName);
        if (!TextUtils.isEmpty(closeText)) {
            nodes = AccessibilityNodeUtils.findNodesSmart(nodeInfo, closeText);
        } else {
            // Each fallback text is tried only when the previous search returned null or nothing,
            // so the first text that matches decides which nodes are clicked.
            nodes = AccessibilityNodeUtils.findNodesSmart(nodeInfo, "#取消#");
            if (nodes == null || nodes.size() == 0) {
                nodes = AccessibilityNodeUtils.findNodesSmart(nodeInfo, "以后");
            }
            if (nodes == null || nodes.size() == 0) {
                nodes = AccessibilityNodeUtils.findNodesSmart(nodeInfo, "下次");
            }
            if (nodes == null || nodes.size() == 0) {
                nodes = AccessibilityNodeUtils.findNodesSmart(nodeInfo, "不升级");
            }
        }
        if (nodes != null && nodes.size() > 0) {
            for (AccessibilityNodeInfo node : nodes) {
                String sss = AccessibilityNodeUtils.getNodeText(node);
                sss = StringUtils.extractBetween(sss, "(");
                sss = StringUtils.extractBetween(sss, ")");
                // Strictly fewer than 7 characters, so a 7-character label is skipped here but
                // accepted by the teenager handler.
                if (!TextUtils.isEmpty(sss) && sss.length() < 7) {
                    if (NodeFinder.matchesExceptionRule(service.findAction(pkg, pageName), node)) {
                        if (FeatureFlag.isEnabled()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("ignore click the page by exception rule -> ");
                            sb.append(pageName);
                        }
                        continue;
                    }
                    if (ClickUtils.click(node)) {
                        if (FeatureFlag.isEnabled()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("on click upgrade dialog -> ");
                            sb.append(node);
                        }
                        ActionHistory.recordActionWithNode(pageName, node);
                        if (isDaily) {
                            PrefsHelper.put("last_action_v2", ActionHistory.getHistoryJson());
                        }
                    }
                }
            }
        }
    }

    public static boolean click(AccessibilityNodeInfo nodeInfo) {
        return clickOrGesture(null, nodeInfo, false);
    }

    public static boolean clickNode(AS service, AccessibilityNodeInfo nodeInfo) {
        return clickOrGesture(service, nodeInfo, false);
    }

    /**
     * Returns true only when a direct click action succeeds. A dispatched gesture still returns
     * false, because its outcome arrives later in the callback.
     */
    public static boolean clickOrGesture(AS service, AccessibilityNodeInfo node, boolean isFallbackMode) {
        if (node == null) {
            return false;
        }
        boolean clicked = false;
        // The gesture path is taken only when a service is given. Without one, the code falls
        // through to the parent-click branch.
        if (!node.isClickable() && service != null) {
            // not clickable: tap the centre of its bounds with a gesture instead
            Rect rect = AccessibilityNodeUtils.getNodeBounds(node);
            // Gives up when the bounds are missing, empty, or centred off-screen.
            if (rect == null || rect.isEmpty() || rect.centerX() < 0 || rect.centerY() < 0) {
                return clicked;
            }
            GestureDescription.Builder builder = new GestureDescription.Builder();
            Path path = new Path();
            path.moveTo(rect.centerX(), rect.centerY());
            // A single-point stroke starting at time 0 and lasting 18 ms acts as a tap. For bounds
            // (100,200)-(300,400) it taps at (200,300).
            builder.addStroke(new GestureDescription.StrokeDescription(path, 0, 18L));
            GestureDescription description = builder.build();
            service.dispatchGesture(description, new AccessibilityService.GestureResultCallback() {
                @Override
                public void onCancelled(GestureDescription gestureDescription) {
                    super.onCancelled(gestureDescription);
                    FeatureFlag.isEnabled();
                }

                @Override
                public void onCompleted(GestureDescription gestureDescription) {
                    super.onCompleted(gestureDescription);
                    FeatureFlag.isEnabled();
                }
            }, null);
        } else {
            // Only one level up is tried. If the parent is also not clickable, or is null, nothing
            // is clicked and false is returned.
            if (!node.isClickable()) {
                node = node.getParent();
            }
            if (node != null && node.isClickable()) {
                if (isFallbackMode) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("on click -> ");
                    sb.append(node);
                }
                clicked = node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
        }
        return clicked;
    }

    /**
     * True when the package has no recorded click, or when the recorded time is not today by
     * DateUtils.isToday. Example: a click stored yesterday gives true.
     */
    public static boolean isNotClickedToday(String pkg) {
        Long time = ClickUtils.clickTimes.get(pkg);
        if (time != null) {
            return !DateUtils.isToday(time);
        }
        return true;
    }
}
