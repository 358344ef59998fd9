/*
 * Shows a drag-sortable list of four tabs and lets the user switch the first two on or off.
 * initLayout reads the stored comma-separated tab order, turns each id into a DragItem through
 * addTab, and passes the tabs list to a TabDragAdapter in a vertical RecyclerView. Touching an
 * item's drag handle starts a drag on an ItemTouchHelper whose SwipeCallback is built on the same
 * adapter. Clicking item 1 or 2 flips its enabled flag, re-enables the other one when it was
 * turned off, and writes the result to preferences.
 */
package com.ixbevan.star.wars.ui;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import app.common.PrefsHelper;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.TabSequenceBinding;
import com.ixbevan.star.wars.model.DragItem;
import app.tabs.TabDragAdapter;
import clip.SwipeCallback;

import java.util.ArrayList;
import java.util.List;

public class TabSequenceEditAct extends BaseActivity {

    private TabSequenceBinding binding;
    /**
     * Filled by addTab in stored order and passed to the adapter; click handling looks items up
     * here by adapter position, so it relies on these positions matching the rows shown.
     */
    List<DragItem> tabs = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.ay);
        recyclerView = binding.recyclerView;

        SharedPreferences sharedPreferences = PrefsHelper.getPreferences();
        // The default order "1,2,3,4" applies when nothing has been saved under "sp_tab_sequence_key" yet.
        String tabStr = sharedPreferences.getString("sp_tab_sequence_key", "1,2,3,4");

        String[] tabArr = tabStr.split(",");
        // Any other count, such as "1,2,3" splitting into three parts, adds no tabs at all, so the
        // list is left empty rather than partly filled.
        if (tabArr.length == 4) {
            for (String tab : tabArr) {
                addTab(tab);
            }
        }


        TabDragAdapter adapter = new TabDragAdapter(TabSequenceEditAct.this, tabs);

        recyclerView.setLayoutManager(new LinearLayoutManager(TabSequenceEditAct.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        ItemTouchHelper.Callback callback = new SwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);

        // The listener captures itemTouchHelper before it is attached at the end of this method;
        // drags only start from user touches, which come after initLayout returns.
        adapter.setItemListener(new TabDragAdapter.OnItemActionListener() {
            @Override
            public void onDragHandleTouch(RecyclerView.ViewHolder holder) {
                itemTouchHelper.startDrag(holder);
            }

            @Override
            public void onItemClick(View view, int pos) {
                // Only ids 1 and 2 react; items 3 and 4 pass both branches and hit the switch's
                // default, so nothing changes or is saved.
                DragItem dragTab = tabs.get(pos);
                // Turning id 1 off forces id 2 on, and the reverse below. For example, with 1 on
                // and 2 off, clicking 1 leaves 1 off and 2 on, so a click never leaves both
                // disabled.
                if (dragTab.dragId == 1) {
                    dragTab.isEnable = !dragTab.isEnable;
                    if (!dragTab.isEnable) {//第一栏 至少要有一个可用
                        for (DragItem tab : tabs) {
                            if (tab.dragId == 2) {
                                tab.isEnable = true;
                                break;
                            }
                        }
                    }
                    // Refreshes every row because the partner row may have changed too, not just
                    // the clicked one.
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else if (dragTab.dragId == 2) {
                    dragTab.isEnable = !dragTab.isEnable;
                    if (!dragTab.isEnable) {//第一栏 至少要有一个可用
                        for (DragItem tab : tabs) {
                            if (tab.dragId == 1) {
                                tab.isEnable = true;
                                break;
                            }
                        }
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

                switch (dragTab.dragId) {
                    case 1:
                        // The writes mirror the in-memory flip: turning one tab off also stores
                        // true for the other, matching the partner forced on above.
                        PrefsHelper.put("sp_tab_ba_jie_1", Boolean.valueOf(dragTab.isEnable));
                        // addTab reads item 1's state back from AndroidApp rather than from this
                        // preference.
                        AndroidApp.setFirstTabEnabled(dragTab.isEnable);
                        if (!dragTab.isEnable) {
                            PrefsHelper.put("sp_tab_sha_proxy", Boolean.valueOf(true));
                        }
                        break;
                    case 2:
                        PrefsHelper.put("sp_tab_sha_proxy", Boolean.valueOf(dragTab.isEnable));
                        if (!dragTab.isEnable) {
                            PrefsHelper.put("sp_tab_ba_jie_1", Boolean.valueOf(true));
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        // Connects the helper to this list so drags started from onDragHandleTouch act on its
        // rows.
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Maps a stored id ("1" to "4") to its icon, name and enabled state. An unknown id still adds
     * a DragItem with default fields, so the list always keeps one entry per stored id.
     */
    private void addTab(String id) {
        DragItem dragTab = new DragItem();
        if (id.equals("1")) {
            dragTab.dragId = 1;
            dragTab.dragIcon = R.drawable.ar;
            dragTab.dragName = getResources().getString(R.string.c8);
            dragTab.isEnable = AndroidApp.isFirstTabEnabled();
        } else if (id.equals("2")) {
            dragTab.dragId = 2;
            dragTab.dragIcon = R.drawable.c7;
            dragTab.dragName = getResources().getString(R.string.g3);
            // Defaults to enabled when sp_tab_sha_proxy has never been written.
            dragTab.isEnable = PrefsHelper.getBoolean("sp_tab_sha_proxy", true);
        } else if (id.equals("3")) {
            dragTab.dragId = 3;
            dragTab.dragIcon = R.drawable.av;
            dragTab.dragName = getResources().getString(R.string.cj);
            // Items 3 and 4 always load as enabled, and clicks never change them.
            dragTab.isEnable = true;
        } else if (id.equals("4")) {
            dragTab.dragId = 4;
            dragTab.dragIcon = R.drawable.aq;
            dragTab.dragName = getResources().getString(R.string.dq);
            dragTab.isEnable = true;
        }
        tabs.add(dragTab);
    }
}
