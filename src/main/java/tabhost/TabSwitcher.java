package tabhost;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import java.util.List;

/**
 * Shows one page at a time in the tab content of the tab screen: each page's activity runs in the screen's
 * activity manager and its window takes the content. The shown page survives a restart.
 */
public class TabSwitcher {
    private final List<TabEntry> tabs;
    private final ActivityGroup screen;
    private int current = -1;

    public TabSwitcher(List<TabEntry> tabs, TabHost host) {
        this.tabs = tabs;
        screen = (ActivityGroup) host.getContext();
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).first) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size() || index == current) {
            return;
        }
        TabEntry tab = tabs.get(index);
        View page = screen.getLocalActivityManager().startActivity(tab.tag, tab.intent).getDecorView();
        ViewGroup content = screen.findViewById(android.R.id.tabcontent);
        content.removeAllViews();
        content.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        current = index;
    }

    public void saveState(Bundle out) {
        out.putInt("tab_index", current);
    }

    public void restoreState(Bundle state) {
        if (state != null) {
            selectTab(state.getInt("tab_index"));
        }
    }
}
