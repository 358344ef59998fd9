package me.app.skip.utils;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.accessibility.AccessibilityNodeUtils;
import me.app.skip.model.NodeInfoRecord;

/** Node searches by ";"-separated lists of view classes, view ids and texts. */
public class NodeFinder {

    private static List<String> parts(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(";")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    /**
     * True when an enabled ignore rule covers the node: its view class, id and text, where set,
     * must match; a rule with none of them covers the whole page.
     */
    public static boolean matchesExceptionRule(NodeInfoRecord rule, AccessibilityNodeInfo node) {
        if (rule == null || !rule.isEnable || node == null) return false;
        return (TextUtils.isEmpty(rule.view) || TextUtils.equals(rule.view, AccessibilityNodeUtils.getNodeClassName(node)))
                && (TextUtils.isEmpty(rule.vid) || TextUtils.equals(AccessibilityNodeUtils.normalizeViewId(rule.vid),
                AccessibilityNodeUtils.normalizeViewId(node.getViewIdResourceName())))
                && (TextUtils.isEmpty(rule.text) || AccessibilityNodeUtils.getNodeDisplayText(node).contains(rule.text));
    }

    /** Each id may be full ("pkg:id/x") or bare ("x"). */
    public static List<AccessibilityNodeInfo> findByViewIds(AccessibilityNodeInfo root, String viewIds) {
        List<String> ids = parts(viewIds);
        List<AccessibilityNodeInfo> out = new ArrayList<>();
        if (!ids.isEmpty()) {
            AccessibilityNodeUtils.walk(root, out, n -> n.getViewIdResourceName() != null
                    && (ids.contains(n.getViewIdResourceName())
                    || ids.contains(AccessibilityNodeUtils.normalizeViewId(n.getViewIdResourceName()))), -1, false);
        }
        return out;
    }

    /** Nodes whose text contains any of the texts. */
    public static List<AccessibilityNodeInfo> findByTexts(AccessibilityNodeInfo root, String texts) {
        List<String> keys = parts(texts);
        List<AccessibilityNodeInfo> out = new ArrayList<>();
        AccessibilityNodeUtils.walk(root, out, n -> {
            String t = AccessibilityNodeUtils.getNodeDisplayText(n);
            for (String k : keys) if (t.contains(k)) return true;
            return false;
        }, -1, false);
        return out;
    }

    public static List<AccessibilityNodeInfo> findByTextMode(AccessibilityNodeInfo root, String text, int mode) {
        return AccessibilityNodeUtils.findNodesByMatchMode(root, text, mode);
    }

    /** Adds the first node that matches the text pattern ("#" marks exact ends). */
    public static void findFirstByTextRule(List<AccessibilityNodeInfo> out, AccessibilityNodeInfo root, String text) {
        String key = AccessibilityNodeUtils.getKeyPart(text);
        int mode = AccessibilityNodeUtils.getMatchMode(text);
        AccessibilityNodeUtils.walk(root, out, n -> matchesText(n, key, mode), -1, true);
    }

    public static boolean matchesText(AccessibilityNodeInfo node, String key, int mode) {
        return AccessibilityNodeUtils.matches(AccessibilityNodeUtils.getNodeDisplayText(node), key, mode);
    }

    private static Predicate<AccessibilityNodeInfo> filter(String classNames, String viewIds, String text) {
        List<String> classes = parts(classNames);
        List<String> ids = parts(viewIds);
        String key = AccessibilityNodeUtils.getKeyPart(text);
        int mode = AccessibilityNodeUtils.getMatchMode(text);
        return n -> {
            if (!classes.isEmpty()) return classes.contains(AccessibilityNodeUtils.getNodeClassName(n));
            return ids.contains(AccessibilityNodeUtils.normalizeViewId(n.getViewIdResourceName()))
                    || !key.isEmpty() && matchesText(n, key, mode);
        };
    }

    /**
     * Adds the nodes of the listed view classes, down to depth levels (-1: all); with no class
     * listed, the nodes that have one of the ids or match the text.
     */
    public static void collectNodes(List<AccessibilityNodeInfo> out, AccessibilityNodeInfo root, String classNames,
                                    String viewIds, String text, int depth) {
        AccessibilityNodeUtils.walk(root, out, filter(classNames, viewIds, text), depth, false);
    }

    /** Adds the first node of the listed view classes that matches the text (or has one of the ids). */
    public static void findFirst(List<AccessibilityNodeInfo> out, AccessibilityNodeInfo root, String classNames,
                                 String viewIds, String text, int depth) {
        List<String> classes = parts(classNames);
        Predicate<AccessibilityNodeInfo> byValue = filter("", viewIds, text);
        AccessibilityNodeUtils.walk(root, out, n -> (classes.isEmpty()
                || classes.contains(AccessibilityNodeUtils.getNodeClassName(n))) && byValue.test(n), depth, true);
    }
}
