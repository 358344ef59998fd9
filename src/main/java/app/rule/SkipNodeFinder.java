package app.rule;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.AccessibilityNodeUtils;
import app.common.ScreenInfo;
import me.app.skip.model.StepConfig;
import me.app.skip.utils.TextPatterns;

public class SkipNodeFinder {

    /**
     * 10 for a skip text, plus 5 for a small visible node in the top or bottom fifth of the screen.
     */
    public static int scoreNodeWithBounds(AccessibilityNodeInfo node) {
        if (node == null) return 0;
        int score = TextPatterns.isSkipText(AccessibilityNodeUtils.getNodeDisplayText(node)) ? 10 : 0;
        Rect r = AccessibilityNodeUtils.getNodeBounds(node);
        if (r != null && !r.isEmpty() && node.isVisibleToUser() && r.width() < ScreenInfo.screenWidth / 3
                && (r.bottom < ScreenInfo.screenHeight / 5 || r.top > ScreenInfo.screenHeight * 4 / 5)) {
            score += 5;
        }
        return score;
    }

    /** The first node of the task's view class (appName) under root, or root when none is set. */
    public static AccessibilityNodeInfo findTargetNode(AccessibilityNodeInfo root, StepConfig task) {
        if (root == null || task == null || TextUtils.isEmpty(task.appName)) return root;
        java.util.List<AccessibilityNodeInfo> list = new java.util.ArrayList<>();
        AccessibilityNodeUtils.collectNodesByClassName(list, root, task.appName);
        return list.isEmpty() ? null : list.get(0);
    }
}
