package app.floating;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrivex.sunflower.assistant.floating.NodeInfo;
import com.stardust.enhancedfloaty.FloatyWindow;

import java.util.ArrayList;

/** Lists the nodes of a captured window, indented by depth; tapping one opens the node selector. */
public class NodeInfoWindow extends FloatyWindow {
    private final NodeInfo anchor;
    private final String pkgName;
    private NodeInfo selectedNode;

    public NodeInfoWindow(NodeInfo anchor, String pkgName) {
        this.anchor = anchor;
        this.pkgName = pkgName;
    }

    public void setSelectedNode(NodeInfo node) {
        selectedNode = node;
    }

    @Override
    protected Context getContext() {
        return NodeInfoFloaty.getInstance().getContext();
    }

    @Override
    protected View onCreateView(Context context) {
        NodeInfoFloaty.getInstance().setWindow(this);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xEEFFFFFF);
        TextView title = new TextView(context);
        title.setText(pkgName);
        title.setOnClickListener(v -> NodeInfoFloaty.getInstance().dismissAll());
        list.addView(title);
        for (NodeInfo node : anchor.flatten(new ArrayList<>())) {
            TextView row = new TextView(context);
            row.setText("  ".repeat(node.depth) + node.className + " " + node.text + (node.id == null ? "" : " " + node.id));
            row.setPadding(8, 8, 8, 8);
            if (node == selectedNode) row.setBackgroundColor(0x553F51B5);
            row.setOnClickListener(v -> NodeInfoFloaty.getInstance().select(anchor, node));
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }
}
