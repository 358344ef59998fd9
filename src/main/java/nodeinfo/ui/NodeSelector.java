/*
 * Shows one accessibility node's properties as a table and builds a click rule from them. The
 * properties are read by reflection into a shared rows table: a header row, one row per property,
 * and an empty bottom row. An inner adapter renders that table with three layouts. Either setNodes
 * or setNodeInfo must run before the action views are used, or the rule is built from empty
 * values. Tapping a property row copies its value, or toggles coordinate display for bounds. The
 * action views fill the shared TaskRule from the rows, then save it, open the rule editor, or
 * reopen the node picker.
 */
package nodeinfo.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AppLists;
import app.common.NumberParser;
import app.common.ToastUtils;
import app.floating.NodeInfoFloaty;
import app.floating.NodeInfoWindow;
import clip.ClipboardUtils;
import com.lorrivex.sunflower.assistant.floating.NodeInfo;
import com.lorrivex.sunflower.assistant.model.TaskRule;
import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.task.BaJieTaskManagerAct;
import com.ixbevan.star.wars.R;
import com.stardust.enhancedfloaty.FloatyService;
import recycler.DividerDecoration;
import items.ActivityItem;
import me.app.skip.model.ActionStep;
import me.app.skip.model.AppRule;
import info.AppInfo;
import text.StringUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

public class NodeSelector extends RecyclerView {

    /**
     * Order matters, because row i+1 shows propertyNames[i], and each name must be a field
     * declared on NodeInfo itself or the static block fails class loading.
     */
    private static final String[] propertyNames = {"packageName", "className", "bounds","clickable","text", "id","checked","selected","drawingOrder","scrollable"};
    /**
     * Parallel to propertyNames, so index i holds the Field for propertyNames[i].
     */
    private static final Field[] propertyFields = new Field[propertyNames.length];
    /**
     * Set only by setNodes, and handed to a new NodeInfoWindow when the target picker is reopened.
     */
    private NodeInfo anchorNode;
    private NodeInfo selectedNode;
    /**
     * With 10 properties this holds 12 rows: index 0 is the header, 1 to 10 are name/value pairs
     * and 11 is the empty row bound to the bottom layout.
     */
    private String[][] rows =new String[propertyFields.length + 2][2];

    static {
        // getDeclaredField does not search superclasses, and a missing name is rethrown unchecked,
        // so a typo stops the class from initialising.
        for (int i = 0; i < propertyNames.length; i++) {
            try {
                propertyFields[i] = NodeInfo.class.getDeclaredField(propertyNames[i]);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public NodeSelector(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Rows are labelled before the adapter is attached, so the first layout pass already shows
        // property names with empty values.
        fillRows();
        setAdapter(new NodeInfoAdapter());
        setLayoutManager(new LinearLayoutManager(getContext()));

        addItemDecoration(new DividerDecoration.Builder(getContext()).color(503316480).size(2).build());
    }

    /**
     * Values stay empty strings until a node is set, so binding never sees null cells.
     */
    private void fillRows() {
        rows[0][0] = getResources().getString(R.string.text_attribute);
        rows[0][1] = getResources().getString(R.string.text_value);
        for (int i = 1; i < rows.length - 1; i++) {
            rows[i][0] = propertyNames[i - 1];
            rows[i][1] = "";
        }
        rows[rows.length - 1][0] = "";
        rows[rows.length - 1][1] = "";
    }

    /**
     * Copies each field's toString into column 1, so a Boolean becomes "true"/"false" and null
     * becomes "". Unlike setNodes, it leaves anchorNode and the rule's package and activity
     * untouched.
     */
    public void setNodeInfo(NodeInfo node) {
        selectedNode = node;
        for (int i = 0; i < propertyFields.length; i++) {
            try {
                Object value = propertyFields[i].get(node);
                rows[i + 1][1] = value == null ? "" : value.toString();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * A single rule reused across clicks: setNodes sets its package and activity, and each action
     * click overwrites its view id, text and first-step position from the current rows.
     */
    TaskRule rule  = new TaskRule();

    /**
     * Controls both how the bounds cell is shown and whether onActionClick copies the rectangle
     * into the first step.
     */
    boolean boundsVisible = false;

    /**
     * Fills the rows the same way as setNodeInfo, and also stores the anchor and tags the rule. p
     * is set directly as well as through setPkg, and the editor branch later reads p.
     */
    public void setNodes(String pkg,String act,NodeInfo anchor, NodeInfo node) {
        this.anchorNode = anchor;
        this.selectedNode = node;

        rule.p = pkg;
        rule.setPkg(pkg);
        rule.setAct(act);
        for (int i = 0; i < propertyFields.length; i++) {
            try {
                Object value = propertyFields[i].get(node);
                rows[i + 1][1] = value == null ? "" : value.toString();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * One holder serves all three layouts, so each optional view is null-checked and only gets a
     * listener when its layout contains it.
     */
    class NodeInfoHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView valueView;

        public NodeInfoHolder(View root) {
            super(root);
            nameView = root.findViewById(R.id.name);
            valueView = root.findViewById(R.id.value);
            View item = root.findViewById(R.id.item);
            if (item != null) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRowClick();
                    }
                });
            }
            View tv_layout = root.findViewById(R.id.tv_layout);
            if (tv_layout != null) {
                tv_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onActionClick(v);
                    }
                });
            }
            View tv_left = root.findViewById(R.id.tv_left);
            if (tv_left != null) {
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onActionClick(v);
                    }
                });
            }
            View tv_center = root.findViewById(R.id.tv_center);
            if (tv_center != null) {

                // With the editor hidden, the view is removed and gets no listener, so the editor
                // branch of onActionClick cannot be reached.
                if (AppInfo.isEditorHidden()) {
                    tv_center.setVisibility(GONE);
                } else {
                    tv_center.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onActionClick(v);
                        }
                    });
                }
            }
        }

        // 点击行
        void onRowClick() {
            // Position 0 is the header and is ignored. The last row is the button row and is also
            // ignored. NO_POSITION (-1) falls under i < 1.
            int i = getAdapterPosition();
            if (i < 1) return;
            if (i < rows.length) {
                if (i < rows.length - 1) {
                    // Toggling rebinds every row, so the bounds cell switches between the raw
                    // coordinates and the hidden label.
                    if ("bounds".equals(rows[i][0])) {
                        boundsVisible = !boundsVisible;
                        if(boundsVisible) {
                            ToastUtils.showText(getContext(),getResources().getString(R.string.ad_skip_view_coordinate_show));
                        } else {
                            ToastUtils.showText(getContext(),getResources().getString(R.string.ad_skip_view_coordinate_hide));
                        }
                        getAdapter().notifyDataSetChanged();
                    } else {
                        // Copies the value even when it is empty; the toast names the property
                        // that was copied.
                        ClipboardUtils.copyText(getContext(), rows[i][1]); // 复制
                        ToastUtils.showText(getContext(),getResources().getString(R.string.text_already_copy_to_clip,rows[i][0]));
                    }
                }
            }
        }

        // 点击生成规则、保存规则按钮
        void onActionClick(View v) {
            // x and y stay -1 unless a bounds row parses into exactly four parts.
            ActionStep firstStep = rule.firstStep();

            int x = -1;
            int y = -1;
            String className = "";
            for (String[] row : rows) {
                if ("id".equals(row[0])) {
                    rule.setViewId(row[1]);
                } else if ("text".equals(row[0])) {
                    rule.setText(row[1]);
                } else if ("className".equals(row[0])) {
                    className = row[1];
                } else if ("clickable".equals(row[0])) {
                    // 可点击属性不参与规则
                } else if ("bounds".equals(row[0])) {
                    // For example, "(10,20,110,60)" loses its brackets and splits into four parts,
                    // giving x=(10+110)/2=60 and y=(20+60)/2=40. Any part that fails to parse
                    // falls back to 0.
                    String xyRange = row[1];
                    xyRange = StringUtils.remove(xyRange,'(');
                    xyRange = StringUtils.remove(xyRange,')');
                    String[] xywh = StringUtils.split(xyRange, ",");
                    if (xywh.length == 4) {
                        int x1 = NumberParser.parseInt(xywh[0], 0);
                        int y1 = NumberParser.parseInt(xywh[1], 0);
                        int x2 = NumberParser.parseInt(xywh[2], 0);
                        int y2 = NumberParser.parseInt(xywh[3], 0);
                        x = (x1 + x2) / 2;
                        y = (y1 + y2) / 2;
                        // The exact rectangle is kept only while coordinates are shown; otherwise
                        // all four edges are reset to -1.
                        if (boundsVisible) {
                            firstStep.leftX = x1;
                            firstStep.rightX = x2;
                            firstStep.topY = y1;
                            firstStep.bottomY = y2;
                        } else {
                            firstStep.leftX = -1;
                            firstStep.rightX = -1;
                            firstStep.topY = -1;
                            firstStep.bottomY = -1;
                        }
                    }
                }
            }
            // className is only used when it appears in AppLists.widgetClassNames.
            if (AppLists.widgetClassNames.contains(className)) {
                rule.setWebVersion(className);
            }

            // Text wins over view id, and view id wins over coordinates. When neither is set, the
            // step taps the centre computed above, which is (-1,-1) if bounds did not parse. In
            // the first two cases, ct becomes 5 whenever wv is non-empty.
            if (!TextUtils.isEmpty(firstStep.t)) {
                firstStep.ct = TextUtils.isEmpty(firstStep.wv) ? 1 : 5;
                firstStep.at = 8;
            } else if (!TextUtils.isEmpty(firstStep.vId)) {
                firstStep.ct = TextUtils.isEmpty(firstStep.wv) ? 2 : 5;
                firstStep.at = 8;
            } else {

                firstStep.x = x;
                firstStep.y = y;
                firstStep.at = 3;
            }

            // This check runs before the branch on the clicked view, so it blocks all three
            // actions, including reopening the picker.
            if (!rule.hasText()) {
                ToastUtils.showText(getContext(),"规则数据不全~");
                return;
            }

            int i = v.getId();
            if (i == R.id.tv_left) { // 保存规则
                // Saving closes only the dialog, while the other two actions call dismissAll.
                AS.forceSetAct(new ActivityItem(TaskRule.toModel(rule),66));
                NodeInfoFloaty.getInstance().dismissDialog();

                ToastUtils.showRes(getContext(), R.string.save_rule_float_is_success);

            } else if (i == R.id.tv_center) { // 进入规则编辑器
                Bundle bundle = new Bundle();
                // This local shadows the rule field, which is why the field is reached through
                // NodeSelector.this.
                AppRule rule = new AppRule();
                rule.packageName = NodeSelector.this.rule.p;
                rule.ruleType = 1111;
                bundle.putSerializable("add_rule", true);
                bundle.putSerializable("app", rule);
                bundle.putSerializable("rule", NodeSelector.this.rule.getFirstRule());
                IntentHelper.startActivityNewTaskWithExtras(getContext(), BaJieTaskManagerAct.class, bundle);

                NodeInfoFloaty.getInstance().dismissAll();
            } else if (i == R.id.tv_layout) { // 选择目标控件
                // The picker is reopened on the same anchor with the current selection
                // preselected.
                NodeInfoFloaty.getInstance().dismissAll();
                NodeInfoWindow window = new NodeInfoWindow(anchorNode, NodeInfoFloaty.getInstance().getPkgName());
                window.setSelectedNode(NodeSelector.this.selectedNode);
                FloatyService.addWindow(window);
            }
        }
    }

    /**
     * View type depends only on position: 0 is the header, the last row is the bottom, and
     * everything else is an item.
     */
    private class NodeInfoAdapter extends RecyclerView.Adapter<NodeInfoHolder> {

        final int typeHeader = 0;
        final int typeItem = 1;
        final int typeBottom = 2;

        @NonNull
        @Override
        public NodeInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int res = R.layout.node_info_view_item;
            if (viewType == typeHeader) {
                res = R.layout.node_info_view_header;
            } else if (viewType == typeBottom) {
                res = R.layout.node_info_view_bottom;
            }
            return new NodeInfoHolder(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NodeInfoHolder holder, int position) {
            String value;
            // The bottom row is never bound. Row 0 reaches the default case and shows the header
            // strings.
            if (position < rows.length - 1) {
                String name = rows[position][0];
                value = rows[position][1];
                if (!TextUtils.isEmpty(name)) {
                    switch (name) {
                        case "bounds":
                            holder.nameView.setText("位置坐标");
                            if (boundsVisible) {
                                holder.valueView.setText(value);
                            } else {
                                // While hidden, the cell shows a placeholder label, though the raw
                                // value is still kept in rows.
                                holder.valueView.setText("移除(隐藏)");
                            }
                            break;
                        case "packageName":
                            holder.nameView.setText("包名");
                            holder.valueView.setText(value);
                            break;
                        case "className":
                            holder.nameView.setText("View控件名");
                            holder.valueView.setText(value);
                            break;
                        case "id":
                            holder.nameView.setText("ViewId");
                            holder.valueView.setText(value);
                            break;
                        case "clickable":
                            holder.nameView.setText("是否可点击");
                            holder.valueView.setText(value);
                            break;
                        case "checked":
                            holder.nameView.setText("选中("+name+")");
                            holder.valueView.setText(value);
                            break;
                        case "selected":
                            holder.nameView.setText("选择("+name+")");
                            holder.valueView.setText(value);
                            break;
                        case "text":
                            holder.nameView.setText("文字");
                            holder.valueView.setText(value);
                            break;
                        default:
                            holder.nameView.setText(name);
                            holder.valueView.setText(value);
                            break;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the header and the bottom row, so it always equals rows.length.
            return rows.length;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return typeHeader;
            if (position == rows.length - 1) return typeBottom;
            return typeItem;
        }
    }
}
