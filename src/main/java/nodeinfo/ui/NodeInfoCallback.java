/*
 * Lets a caller receive the NodeInfo that the user has picked.
 */
package nodeinfo.ui;

import com.lorrivex.sunflower.assistant.floating.NodeInfo;

public interface NodeInfoCallback {
    void onNodeSelected(NodeInfo nodeInfo);
}
