package com.lorrivex.sunflower.assistant.floating;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/** A copy of one node of a window, kept after the window has changed. */
public class NodeInfo {
    public String packageName;
    public String className;
    public String bounds;
    public boolean clickable;
    public String text;
    public String id;
    public boolean checked;
    public boolean selected;
    public int drawingOrder;
    public boolean scrollable;
    public final Rect rect = new Rect();
    public int depth;
    public final List<NodeInfo> children = new ArrayList<>();

    public static NodeInfo capture(AccessibilityNodeInfo node, int depth) {
        NodeInfo info = new NodeInfo();
        info.depth = depth;
        info.packageName = node.getPackageName() == null ? "" : node.getPackageName().toString();
        info.className = node.getClassName() == null ? "" : node.getClassName().toString();
        node.getBoundsInScreen(info.rect);
        info.bounds = "(" + info.rect.left + "," + info.rect.top + "," + info.rect.right + "," + info.rect.bottom + ")";
        info.clickable = node.isClickable();
        CharSequence text = node.getText() != null ? node.getText() : node.getContentDescription();
        info.text = text == null ? "" : text.toString();
        info.id = node.getViewIdResourceName();
        info.checked = node.isChecked();
        info.selected = node.isSelected();
        info.drawingOrder = node.getDrawingOrder();
        info.scrollable = node.isScrollable();
        for (int i = 0; i < node.getChildCount() && depth < 60; i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) info.children.add(capture(child, depth + 1));
        }
        return info;
    }

    /** This node and all below it, parents first. */
    public List<NodeInfo> flatten(List<NodeInfo> out) {
        out.add(this);
        for (NodeInfo child : children) child.flatten(out);
        return out;
    }
}
