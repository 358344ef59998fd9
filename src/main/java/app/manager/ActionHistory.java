package app.manager;

import android.view.accessibility.AccessibilityNodeInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.accessibility.AccessibilityNodeUtils;
import record.RecordStore;

/**
 * The last clicks of the skip engines, newest first, as a JSON list for the "last_action_v2" pref;
 * each click also counts as a skip of its app in the statistics.
 */
public class ActionHistory {
    public static final int MAX = 10;
    private static final LinkedList<Action> actions = new LinkedList<>();

    public static class Action {
        public String pkg;
        public String page;
        public String view;
        public String id;
        public String text;
        public long time;
    }

    public static void recordActionWithNode(String page, AccessibilityNodeInfo node) {
        Action a = new Action();
        a.page = page;
        a.time = System.currentTimeMillis();
        if (node != null) {
            a.pkg = AccessibilityNodeUtils.getNodePackageName(node);
            a.view = AccessibilityNodeUtils.getNodeClassName(node);
            a.id = node.getViewIdResourceName();
            a.text = AccessibilityNodeUtils.getNodeText(node);
        }
        synchronized (actions) {
            actions.addFirst(a);
            while (actions.size() > MAX) actions.removeLast();
        }
        RecordStore.add(RecordStore.SKIP, a.pkg);
    }

    public static List<Action> getActions() {
        synchronized (actions) {
            return new ArrayList<>(actions);
        }
    }

    public static String getHistoryJson() {
        return new Gson().toJson(getActions());
    }
}
