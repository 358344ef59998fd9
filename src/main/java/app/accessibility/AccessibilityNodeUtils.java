package app.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import app.common.ScreenInfo;
import app.rule.SkipViewIds;
import me.app.skip.utils.TextPatterns;

/**
 * Searches of a window's node tree. Text patterns: "#x#" equals x, "#x" starts with x, "x#" ends
 * with x, plain x is contained.
 */
public class AccessibilityNodeUtils {
    public static final int MODE_CONTAINS = 0;
    public static final int MODE_EQUALS = 1;
    public static final int MODE_STARTS = 2;
    public static final int MODE_ENDS = 3;
    private static final int MAX_NODES = 3000;

    /** Breadth-first walk of root and its children down to maxDepth levels (-1: all). */
    public static void walk(AccessibilityNodeInfo root, List<AccessibilityNodeInfo> out,
                            Predicate<AccessibilityNodeInfo> test, int maxDepth, boolean firstOnly) {
        if (root == null) return;
        ArrayDeque<AccessibilityNodeInfo> queue = new ArrayDeque<>();
        ArrayDeque<Integer> depths = new ArrayDeque<>();
        queue.add(root);
        depths.add(0);
        int seen = 0;
        while (!queue.isEmpty() && seen++ < MAX_NODES) {
            AccessibilityNodeInfo node = queue.poll();
            int depth = depths.poll();
            if (test.test(node)) {
                out.add(node);
                if (firstOnly) return;
            }
            if (maxDepth >= 0 && depth >= maxDepth) continue;
            for (int i = 0; i < node.getChildCount(); i++) {
                AccessibilityNodeInfo child = node.getChild(i);
                if (child != null) {
                    queue.add(child);
                    depths.add(depth + 1);
                }
            }
        }
    }

    public static AccessibilityNodeInfo getRootNode(AccessibilityService service) {
        try {
            return service == null ? null : service.getRootInActiveWindow();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getNodeText(AccessibilityNodeInfo node) {
        return node == null || node.getText() == null ? "" : node.getText().toString();
    }

    /** The text, or the content description when there is no text. */
    public static String getNodeDisplayText(AccessibilityNodeInfo node) {
        String text = getNodeText(node);
        if (text.isEmpty() && node != null && node.getContentDescription() != null) {
            text = node.getContentDescription().toString();
        }
        return text;
    }

    public static String getNodePackageName(AccessibilityNodeInfo node) {
        return node == null || node.getPackageName() == null ? "" : node.getPackageName().toString();
    }

    public static String getNodeClassName(AccessibilityNodeInfo node) {
        return node == null || node.getClassName() == null ? "" : node.getClassName().toString();
    }

    public static Rect getNodeBounds(AccessibilityNodeInfo node) {
        if (node == null) return null;
        Rect rect = new Rect();
        node.getBoundsInScreen(rect);
        return rect;
    }

    public static String getKeyPart(String pattern) {
        if (pattern == null) return "";
        String key = pattern.startsWith("#") ? pattern.substring(1) : pattern;
        return key.endsWith("#") ? key.substring(0, key.length() - 1) : key;
    }

    public static int getMatchMode(String pattern) {
        if (pattern == null || pattern.length() < 2) return MODE_CONTAINS;
        boolean start = pattern.startsWith("#");
        boolean end = pattern.endsWith("#");
        return start && end ? MODE_EQUALS : start ? MODE_STARTS : end ? MODE_ENDS : MODE_CONTAINS;
    }

    public static boolean matches(String text, String key, int mode) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) return false;
        switch (mode) {
            case MODE_EQUALS:
                return text.trim().equals(key);
            case MODE_STARTS:
                return text.trim().startsWith(key);
            case MODE_ENDS:
                return text.trim().endsWith(key);
            default:
                return text.contains(key);
        }
    }

    /** The bare id: "pkg:id/skip" gives "skip"; null gives "". */
    public static String normalizeViewId(String viewId) {
        if (viewId == null) return "";
        int i = viewId.indexOf(":id/");
        return i >= 0 ? viewId.substring(i + 4) : viewId;
    }

    public static List<AccessibilityNodeInfo> findNodesByMatchMode(AccessibilityNodeInfo root, String key, int mode) {
        List<AccessibilityNodeInfo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            walk(root, list, n -> matches(getNodeDisplayText(n), key, mode), -1, false);
        }
        return list;
    }

    public static List<AccessibilityNodeInfo> findNodesSmart(AccessibilityNodeInfo root, String pattern) {
        return findNodesByMatchMode(root, getKeyPart(pattern), getMatchMode(pattern));
    }

    public static List<AccessibilityNodeInfo> findNodesByText(AccessibilityNodeInfo root, String text) {
        return findNodesByMatchMode(root, text, MODE_CONTAINS);
    }

    /** Nodes whose full view id ("pkg:id/x") equals viewId. */
    public static List<AccessibilityNodeInfo> findNodesByViewIdApi(AccessibilityNodeInfo root, String viewId) {
        List<AccessibilityNodeInfo> list = new ArrayList<>();
        walk(root, list, n -> TextUtils.equals(n.getViewIdResourceName(), viewId), -1, false);
        return list;
    }

    /** Nodes of the package whose class is in the ";"-separated list. */
    public static void findNodesInSubtree(List<AccessibilityNodeInfo> out, AccessibilityNodeInfo root, String pkg, String classNames) {
        List<String> classes = Arrays.asList(TextUtils.isEmpty(classNames) ? new String[0] : classNames.split(";"));
        walk(root, out, n -> classes.contains(getNodeClassName(n))
                && (TextUtils.isEmpty(pkg) || TextUtils.equals(pkg, getNodePackageName(n))), -1, false);
    }

    public static void collectNodesByClassName(List<AccessibilityNodeInfo> out, AccessibilityNodeInfo root, String className) {
        walk(root, out, n -> TextUtils.equals(className, getNodeClassName(n)), -1, false);
    }

    /** A small, nearly square visible node; larger depth asks for a smaller node. */
    public static boolean isLikelyCloseButton(AccessibilityNodeInfo node, int depth) {
        Rect r = getNodeBounds(node);
        if (r == null || r.isEmpty() || !node.isVisibleToUser()) return false;
        int max = ScreenInfo.screenWidth / (4 * Math.max(1, depth));
        int w = r.width(), h = r.height();
        return w <= max && h <= max && Math.max(w, h) * 2 <= Math.min(w, h) * 3;
    }

    /** A skip label, or a close icon without text. */
    public static boolean isAdLikeNode(AccessibilityNodeInfo node) {
        String text = getNodeDisplayText(node);
        if (TextPatterns.isSkipText(text)) return true;
        return text.isEmpty() && isLikelyCloseButton(node, 1);
    }

    /** A skip label; with flag 1 also any small visible node. */
    public static boolean isSkipNode(AccessibilityNodeInfo node, int flags) {
        if (TextPatterns.isSkipText(getNodeDisplayText(node))) return true;
        if ((flags & 1) == 0) return false;
        Rect r = getNodeBounds(node);
        return r != null && !r.isEmpty() && node.isVisibleToUser()
                && r.width() <= ScreenInfo.screenWidth / 3 && r.height() <= ScreenInfo.screenWidth / 3;
    }

    /** The node's id is one of the known skip-button ids. */
    public static boolean isWhitelistedId(AccessibilityNodeInfo node) {
        return node != null && SkipViewIds.skipIds.contains(normalizeViewId(node.getViewIdResourceName()));
    }
}
