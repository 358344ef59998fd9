/*
 * Lets the user reorder a list of ActionStep objects received through an intent extra, then
 * returns the reordered list as the activity result. initContent reads the steps, sets up the
 * drag-enabled recycler view and fills filteredItems with numbered items. During a drag the
 * adapter's onMove records the first start position and the latest target. clearView then applies
 * that one move to steps when the drag ends. The edit menu item sends steps back under the same
 * extra key and closes the screen.
 */
package com.lorrivex.sunflower.none.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.wars.R;

import java.util.ArrayList;
import java.util.List;

import me.app.skip.model.ActionStep;
import me.app.xad.BaseSearchActivity;

import adapters.AppRule;

import ui.swipe.SwipeToDismissCallback;
import ui.swipe.ViewHolderListener;

import app.ui.rules.BaJieStepItem;

public class StepsAct extends BaseSearchActivity<BaJieStepItem> implements ViewHolderListener {
    private ArrayList<ActionStep> steps;
    /**
     * True from the first onMove of a drag until clearView, so fromPosition is captured only once
     * per drag.
     */
    private boolean dirty;
    private int toPosition;
    private int fromPosition;
    private ItemTouchHelper touchHelper;
    private AppRule<BaJieStepItem> adapter2 = new AppRule<BaJieStepItem>(filteredItems){

        @Override
        public boolean onMove(int fromPos, int toPos) {
            super.onMove(fromPos, toPos);
            // Only the first move of a drag sets fromPosition, so dragging item 0 past 1 to 2
            // yields from 0, to 2 rather than 1 to 2.
            if(!dirty) {
                dirty = true;
                fromPosition = fromPos;
            }
            toPosition = toPos;
            return true;
        }
    };

    /**
     * Positions match steps indexes because filteredItems is built one-to-one from steps; for
     * example, [A,B,C] moved from 0 to 2 becomes [B,C,A].
     */
    private void moveStep(int from, int to) {
        ActionStep step = steps.get(from);
        steps.remove(step);
        steps.add(to, step);
    }

    private boolean editable = true;

    private void showSteps(List<ActionStep> steps) {
        filteredItems.clear();
        if(steps != null && steps.size() > 0) {
            int index = 0;
            for( ActionStep step : steps) {
                // The pre-increment numbers the displayed items from 1, not 0.
                filteredItems.add(new BaJieStepItem(step, ++index, editable));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_steps, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_edit) {
            Intent data = new Intent();
            // Uses the same key initContent reads, so the caller receives the list in the order
            // the user chose.
            data.putExtra("action_steps_key", steps);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClick(View view, BaJieStepItem info) {

    }

    @Override
    public boolean onItemLongClick(View view, BaJieStepItem info) {
        return false;
    }

    @Override
    public String getAppName() {
        return getString(R.string.ba_jie_step_order);
    }

    @Override
    public void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Points the base class's adapter field at adapter2, so showSteps' notifyDataSetChanged
        // refreshes the list being dragged.
        adapter = adapter2;
        recyclerView.setAdapter(adapter);
        adapter2.setListener(this);
        // applies the pending step move once the drag has ended
        SwipeToDismissCallback callback = new SwipeToDismissCallback(adapter2) {

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // clearView also runs when an item is released without moving; the dirty check
                // skips moveStep in that case.
                if(dirty) {
                    dirty = false;
                    moveStep(fromPosition, toPosition);
                }
            }
        };
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.act_step_sort);
        Intent data = getIntent();
        if(data != null) {
            steps = (ArrayList<ActionStep>) data.getSerializableExtra("action_steps_key");
        }
        // A missing extra leaves an empty list, so showSteps and the returned result never see
        // null.
        if(steps == null) {
            steps = new ArrayList<>();
        }
        initRecyclerView();
        showSteps(steps);
    }

    @Override
    public void onViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Called through the listener registered with adapter2.setListener to start a drag on that
        // row.
        touchHelper.startDrag(viewHolder);
    }
}
