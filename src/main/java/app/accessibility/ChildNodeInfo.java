/*
 * Holds one accessibility node together with its extracted name, text, resource id, size, left
 * edge and click/visibility flags, and renders them as a debug string; a shared static set lists
 * four widget class names.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录节点属性信息
 */
public class ChildNodeInfo {
    public AccessibilityNodeInfo node;

    public String viewName; // 节点名称
    public String text, resourceId;

    public int width, height, left;
    public boolean clickable, visible;

    // 控件类名集合
    public static Set<String>  CLICKABLE_CLASSES = new HashSet<String>(){
        {
            add("android.widget.Button");
            add("android.widget.ImageView");
            add("android.view.View");
            add("android.widget.TextView");
        }
    };

    public String describeNode() {
        // When a node is present, its toString() is appended directly after the visible flag with
        // no separator.
        if (node != null) {
            return "XChild{" +
                    "v='" + viewName + '\'' +
                    ", t='" + text + '\'' +
                    ", id='" + resourceId + '\'' +
                    ", w=" + width + ", h=" + height + ", l=" + left + ", click=" + clickable + ", visible=" + visible +
                    node.toString() +
                    '}';
        }

        return "XChild{" +
                "v='" + viewName + '\'' +
                ", t='" + text + '\'' +
                ", id='" + resourceId + '\'' +
                ", w=" + width + ", h=" + height + ", l=" + left + ", click=" + clickable + ", visible=" + visible +
                '}';
    }
}
