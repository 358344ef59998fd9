/*
 * Searches stored rules by typed text and lets the user switch the listed rules on or off. Each
 * edit or search key in the input goes through search, which cancels the previous AsyncJob,
 * queries RuleDao off the UI thread and replaces the adapter contents with the results. The
 * toggle-all button flips the shared enabled flag, which is also bound to the layout. It then
 * writes that value to every currently listed rule in one runInTransaction call. A tap on an
 * item's toggle view writes only that one rule.
 */
package com.ixbevan.star.wars.ui.proxy;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.db.DatabaseHelper;
import com.lorrivex.sunflower.assistant.db.DbTask;
import com.lorrivex.sunflower.assistant.db.RuleDao;
import com.lorrivex.sunflower.recycler.item.OnItemClickListener;
import com.lorrivex.sunflower.task.AsyncJob;
import com.lorrivex.sunflower.view.ItemAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.DividerItemDecoration;
import com.lorrivex.sunflower.view.common.ItemClickListener;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.listener.RecyclerViewListener;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.BlockSearchHostsBinding;
import com.ixbevan.star.wars.item.HostRuleItem;
import com.ixbevan.star.wars.model.Rule;

import java.util.ArrayList;
import java.util.List;

public class BlockSearchHostsAct extends BaseActivity implements View.OnClickListener, RecyclerViewListener, OnItemClickListener<HostRuleItem> {

    private ItemAdapter<HostRuleItem> adapter;
    WrapperRecyclerView recyclerView;
    private EditText searchInput;
    /**
     * Shared on/off state for the toggle-all button; bound into the layout in initView and read by
     * applyEnabledToAll as the value to write to each rule.
     */
    private ObservableBoolean enabled = new ObservableBoolean(false);
    /**
     * Latest search job, kept so that a newer or empty query can cancel it; null until the first
     * non-empty search.
     */
    AsyncTask searchTask;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The views come from the data binding, so they can only be assigned after setContentView
        // here.
        BlockSearchHostsBinding binding = DataBindingUtil.setContentView(this, R.layout.b2);
        binding.setAllEnabled(enabled);
        searchInput = binding.searchInput;
        recyclerView = binding.recyclerView;
        binding.toggleAll.setOnClickListener(this);
        initRecyclerView();
        initSearchInput();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.vy);
    }

    @Override
    public void onClick(View v) {
        // Flipping the flag before the job starts means doWork reads the new value: if it was off,
        // every listed rule is then written as enabled.
        if (v.getId() == R.id.id) {
            enabled.set(!enabled.get());
            // The list is copied so that a later search that clears or refills the adapter does
            // not change which items the job walks.
            final List<HostRuleItem> items = new ArrayList<>(adapter.getItems());
            new AsyncJob<Integer>() {
                @Override
                protected Integer doWork() throws Exception {
                    applyEnabledToAll(items);
                    return 0;
                }
            }.execute();
        }
    }

    @Override
    public void onItemClick(View view, HostRuleItem item) {
        // Only the item's toggle view (id dk) changes state, and taps elsewhere on the row are
        // ignored. The observable flag, the rule model and the database row are updated in that
        // order so they agree, and the write runs on the calling thread.
        if (view.getId() == R.id.dk) {
            item.enabled.set(!item.enabled.get());
            item.rule.isEnable = item.enabled.get();
            RuleDao.setRuleEnabled(item.rule.pkg, item.rule.ad, item.rule.ruleType, item.rule.isEnable);
        }
    }

    private void applyEnabledToAll(final List<HostRuleItem> items) {
        // All the per-rule writes are grouped into a single runInTransaction call rather than
        // issued one by one.
        DatabaseHelper.getInstance().runInTransaction(new DbTask() {
            @Override
            public Boolean call() {
                // The loop iterates a copy of the listed items taken on the UI thread. setRuleEnabled
                // is keyed by pkg, ad and ruleType, so each item updates only its own listed rule.
                for (HostRuleItem item : items) {
                    item.enabled.set(enabled.get());
                    item.rule.isEnable = item.enabled.get();
                    RuleDao.setRuleEnabled(item.rule.pkg, item.rule.ad, item.rule.ruleType, item.rule.isEnable);
                }
                return true;
            }
        });
    }

    @Override
    public void onScrolled(int outRect, int offset) {

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().create(this));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, true, true));
        // Anonymous subclass with no overrides; row clicks reach onItemClick through
        // ItemClickListener and setOnItemClickListener.
        adapter = new ItemAdapter<HostRuleItem>() {

        };
        recyclerView.setEmptyView(getEmptyView());
        recyclerView.enablePullToRefresh();
        recyclerView.disableLoadMore();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener(this);
    }

    public void search(String txt) {
        // An empty query clears the list and cancels a running search, so that search's
        // onResult cannot refill the list afterwards.
        if (TextUtils.isEmpty(txt)) {
            if (searchTask != null) {
                searchTask.cancel(true);
            }
            adapter.clear();
        } else {
            // The query is sent to RuleDao in lower case, so "ADS" is searched as "ads".
            txt = txt.toLowerCase();
            // Cancelling first means only the latest query's results reach the adapter while the
            // user types quickly.
            if (searchTask != null) {
                searchTask.cancel(true);
            }
            // A separate local is needed because the anonymous job can only capture an effectively
            // final variable.
            String finalTxt = txt;
            searchTask = new AsyncJob<List<HostRuleItem>>() {
                @Override
                protected List<HostRuleItem> doWork() throws Exception {
                    List<HostRuleItem> rules = new ArrayList<>();
                    // A failure in the query is swallowed, so the job returns whatever was
                    // collected before it, possibly an empty list, and the screen shows that
                    // instead of an error.
                    try {
                        for (Rule rule : RuleDao.searchRules(finalTxt, 40, 500)) {
                            rules.add(new HostRuleItem(rule));
                        }
                    } catch (Exception e) {
                    }
                    return rules;
                }

                @Override
                protected void onResult(List<HostRuleItem> rules) throws Exception {
                    // Results replace the list rather than being appended to it.
                    adapter.clear();
                    adapter.addAll(rules);
                }
            }.execute();
        }
    }

    public void initSearchInput() {
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
    }

    private final TextWatcher textWatcher =
            new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit starts a search; text made only of spaces trims to empty and
                    // clears the list.
                    String text = editable.toString();
                    if (!TextUtils.isEmpty(text)) {
                        text = text.trim();
                    }
                    search(text);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            };

    private final TextView.OnEditorActionListener editorActionListener =
            new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // IME_NULL covers the Enter key of a hardware keyboard; returning true
                    // consumes the action so the editor does nothing else with it.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_NULL) {
                        String text = v.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            text = text.trim();
                        }
                        search(text);
                        return true;
                    }
                    return false;
                }
            };

    @Override
    public void onRefresh() {

    }
}
