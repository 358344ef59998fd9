/*
 * Searches stored host rules by keyword and lets the user switch the matching rules on or off one
 * at a time or all at once. Each text change or search action in the keyword field ends in
 * searchHosts. searchHosts cancels any running search, queries RuleStore in an AsyncJob and
 * replaces the adapter contents with the results. The adapter's items are the shared state: a row
 * toggle writes that one rule back at once, while the toggle button flips allEnabled and writes
 * that value to a snapshot of all shown items in one transaction. initView must run first, because
 * it binds the views that setupRecyclerView and bindListeners use.
 */
package com.ixbevan.star.wars.ui.hosts;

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

import com.lorrivex.sunflower.adapter.listener.OnItemClickListener;
import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.db.DatabaseHelper;
import com.lorrivex.sunflower.assistant.db.DbTransaction;
import com.lorrivex.sunflower.assistant.db.RuleStore;
import com.lorrivex.sunflower.task.AsyncJob;
import com.lorrivex.sunflower.view.ItemAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.DividerItemDecoration;
import com.lorrivex.sunflower.view.common.ItemClickListener;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.listener.RecyclerViewListener;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.SearchHostsLayoutBinding;
import com.ixbevan.star.wars.item.HostRuleItem;
import com.ixbevan.star.wars.model.Rule;

import java.util.ArrayList;
import java.util.List;

public class SearchHostsAct extends BaseActivity implements View.OnClickListener, RecyclerViewListener, OnItemClickListener<HostRuleItem> {

    private EditText keywordInput;
    WrapperRecyclerView recyclerView;
    private ItemAdapter<HostRuleItem> adapter;
    /**
     * Master switch exposed through data binding; it starts false, so the first press of the
     * toggle button turns it true and enables every listed rule.
     */
    private ObservableBoolean allEnabled = new ObservableBoolean(false);

    @Override
    public void initView(Bundle savedInstanceState) {
        SearchHostsLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.b3);
        binding.setAllEnabled(allEnabled);
        keywordInput = binding.keywordInput;
        recyclerView = binding.recyclerView;
        binding.toggleButton.setOnClickListener(this);
        // setupRecyclerView creates the adapter, and the listeners added next can fire searches
        // that use it, so this order matters.
        setupRecyclerView();
        bindListeners();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.vy);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id)
        {
            allEnabled.set(!allEnabled.get());
            // Copies the adapter's list so the job works on a fixed snapshot; items added by a
            // later search are not in it.
            final List<HostRuleItem> items = new ArrayList<>(adapter.getItems());
            new AsyncJob<Integer>() {
                @Override
                protected Integer doWork() throws Exception {
                    applyAllEnabled(items);
                    return 0;
                }
            }.execute();
        }
    }

    @Override
    public void onScrollChanged(int dx, int dy) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemToggle(View child, HostRuleItem item) {
        int id = child.getId();
        // Only the child with this id flips the rule; the new state is mirrored into the row's
        // observable and into the rule, then written for that one rule on the calling thread.
        if (id == R.id.dk) {
            item.enabled.set(!item.enabled.get());
            item.rule.isEnable = item.enabled.get();
            RuleStore.updateRule(item.rule.pkg, item.rule.ad, item.rule.ruleType, item.rule.isEnable);
        }
    }

    /**
     * Each item takes the current allEnabled value instead of being flipped, so mixed rows end up
     * equal: with rows true and false and allEnabled now true, both become true, and all writes
     * share one transaction.
     */
    private void applyAllEnabled(final List<HostRuleItem> items) {
        DatabaseHelper.getInstance().runInTransaction(new DbTransaction() {
            @Override
            public Object run() {
                return applyChanges();
            }

            Boolean applyChanges() {
                for (HostRuleItem item : items)
                {
                    item.enabled.set(allEnabled.get());
                    item.rule.isEnable = item.enabled.get();
                    // This call is keyed by package, ad text and rule type, so it reaches only
                    // this one item's rule.
                    RuleStore.updateRule(item.rule.pkg, item.rule.ad, item.rule.ruleType, item.rule.isEnable);
                }
                return true;
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().create(this));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, true, true));

        adapter = new ItemAdapter<HostRuleItem>() {

        };
        recyclerView.setEmptyView(getEmptyView());
        recyclerView.disableRefresh();
        recyclerView.disableLoadMore();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener(this);
    }

    AsyncTask searchTask;

    /**
     * An empty keyword clears the list and starts no search; a search that is still running is
     * cancelled in that case.
     */
    public void searchHosts(String keyword) {
        if (TextUtils.isEmpty(keyword))
        {
            if (searchTask != null) {
                searchTask.cancel(true);
            }
            adapter.clear();
        }
        else {
            // The query is lower-cased before it reaches RuleStore, so typing "AdServer" searches
            // for "adserver".
            final String query = keyword.toLowerCase();
            // Cancels the previous search before a new one starts, so searchTask always refers to
            // the latest keyword's job.
            if (searchTask != null) {
                searchTask.cancel(true);
            }
            searchTask = new AsyncJob<List<HostRuleItem>>() {
                @Override
                protected void onSuccess(List<HostRuleItem> result) throws Exception {
                    showResults(result);
                }

                @Override
                protected List<HostRuleItem> doWork() throws Exception {
                    List<HostRuleItem> items = new ArrayList<>();
                    try {
                        // Any exception while querying or wrapping rules is swallowed and the
                        // items gathered so far are returned, so a failure shows an empty or
                        // partial list and no error.
                        List<Rule> rules = RuleStore.searchRules(query, 30, 500);
                        for (Rule rule : rules)
                        {
                            items.add(new HostRuleItem(rule));
                        }
                    } catch (Exception e) {
                    }
                    return items;
                }

                // Clearing first makes the list show only this search's results instead of a merge
                // with the previous ones.
                protected void showResults(List<HostRuleItem> items) throws Exception {
                    adapter.clear();
                    adapter.addAll(items);
                }
            }.execute();
        }
    }

    public void bindListeners() {
        keywordInput.addTextChangedListener(textWatcher);
        keywordInput.setOnEditorActionListener(editorActionListener);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming turns a whitespace-only entry into an empty string, so "  " clears the list
            // just as an empty field does.
            String keyword = s.toString();
            if (!TextUtils.isEmpty(keyword))
                keyword = keyword.trim();
            searchHosts(keyword);
        }
    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // IME_NULL covers the Enter key as well as the keyboard's search action; both rerun
            // the search for the current text, and returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String keyword = textView.getText().toString();
                if (!TextUtils.isEmpty(keyword)){
                    keyword = keyword.trim();
                }

                searchHosts(keyword);

                return true;
            }
            return false;
        }
    };
}
