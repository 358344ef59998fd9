package app.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lorrivex.sunflower.assistant.floating.NodeInfo;
import com.lorrivex.sunflower.assistant.services.AS;
import com.stardust.enhancedfloaty.FloatyService;

import nodeinfo.ui.NodeSelector;

/** The node picker: a window of the captured nodes and, for the node picked, a NodeSelector. */
public class NodeInfoFloaty {
    private static final NodeInfoFloaty instance = new NodeInfoFloaty();
    private Context context;
    private String pkgName = "";
    private String actName = "";
    private NodeInfoWindow window;
    private NodeSelector selector;

    public static NodeInfoFloaty getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getPkgName() {
        return pkgName;
    }

    public NodeSelector getSelector() {
        return selector;
    }

    public android.view.View getWindowView() {
        return window != null ? window.getView() : null;
    }

    void setWindow(NodeInfoWindow window) {
        this.window = window;
    }

    /** Captures the window's nodes and lists them. */
    public void show(Context context, AccessibilityNodeInfo root) {
        if (root == null) return;
        dismissAll();
        this.context = context;
        NodeInfo anchor = NodeInfo.capture(root, 0);
        pkgName = anchor.packageName;
        actName = AS.getInstance() != null ? AS.getInstance().getTargetActivity() : "";
        FloatyService.addWindow(new NodeInfoWindow(anchor, pkgName));
    }

    public void select(NodeInfo anchor, NodeInfo node) {
        dismissDialog();
        selector = new NodeSelector(context);
        selector.setNodes(pkgName, actName, anchor, node);
        selector.setBackgroundColor(0xFFFFFFFF);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                0, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.BOTTOM;
        context.getSystemService(WindowManager.class).addView(selector, lp);
    }

    public void dismissDialog() {
        if (selector != null) {
            context.getSystemService(WindowManager.class).removeView(selector);
            selector = null;
        }
    }

    public void dismissAll() {
        dismissDialog();
        if (window != null) {
            window.close();
            window = null;
        }
    }
}
