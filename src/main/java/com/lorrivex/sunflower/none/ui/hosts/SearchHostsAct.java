/*
 * Searches stored host rules by keyword and lets the user enable or disable the matches, one at a
 * time or all at once. Typed text and the keyboard action both send the trimmed text to
 * searchHosts. searchHosts runs RuleTableDao.searchRules on a BackgroundTask and replaces the
 * adapter contents with the results, tracking only the latest task in searchTask. A row checkbox
 * flips and writes that one rule at once. The header click flips the shared selectAll flag, which
 * the layout shows as its checked state, and writes that value to every listed rule in one
 * transaction off the main thread.
 */
package com.lorrivex.sunflower.none.ui.hosts;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseAdapter;
import app.adsettings.SelectAppBinding;
import app.common.ToastUtils;
import ItemListeners.OnItemClickListener;
import app.db.DbManager;
import app.db.RuleTableDao;
import app.db.Transaction;
import app.ui.rules.LocalHostDomainItem;
import com.lorrivex.sunflower.view.listener.RecyclerViewListener;
import recycler.DividerDecoration;
import recycler.ItemClickListener;
import recycler.LayoutFactory;
import task.BackgroundTask;

public class SearchHostsAct extends BaseActivity implements View.OnClickListener, OnItemClickListener<LocalHostDomainItem>, RecyclerViewListener {

    WrapperRecyclerView hostsList;
    /**
     * Holds the latest search task so that a new keyword or an empty field can cancel it; it is
     * null until the first non-empty search.
     */
    AsyncTask searchTask;
    /**
     * Shared with the layout through setCheckedState and read by applySelection as the value to
     * write; it starts false, so the first header click selects all.
     */
    private ObservableBoolean selectAll = new ObservableBoolean(false);
    private BaseAdapter<LocalHostDomainItem> adapter;
    private EditText searchEdit;

    /**
     * Must run after hostsList is bound and before bindSearchListeners, since searchHosts uses the
     * adapter created here.
     */
    private void setupRecyclerView() {
        hostsList.setLayoutManager(LayoutFactory.getInstance().createLayoutManager(this));
        hostsList.getRecyclerView().setNestedScrollingEnabled(false);
        hostsList.setRecyclerViewListener(this);
        hostsList.addItemDecoration(new DividerDecoration(this, 1, true, true));
        this.adapter = new BaseAdapter<LocalHostDomainItem>() {
        };
        hostsList.setEmptyView(getNoContentView());
        hostsList.initRefresh();
        hostsList.initLoadMore();
        hostsList.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener(this);
    }

    /**
     * Sets every listed item to the current selectAll value inside one transaction, so the whole
     * bulk write is applied as a single unit. Only the listed rules change, as with the single-item
     * toggle.
     */
    private void applySelection(final List<LocalHostDomainItem> items) {
        DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
            @Override
            public Boolean run() {
                for (LocalHostDomainItem item : items) {
                    // onClick has already flipped selectAll before this task starts, so each item
                    // gets the new value.
                    item.enabled.set(SearchHostsAct.this.selectAll.get());
                    item.model.isEnable = item.enabled.get();
                    AdRuleInfo rule = item.model;
                    RuleTableDao.setRuleEnabled(rule.pkg, rule.ad, rule.ruleType, rule.isEnable);
                }
                return Boolean.TRUE;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_select_app) {
            // Flipping before the snapshot and the task means the write uses the new state: from
            // false, one click enables every listed rule.
            selectAll.set(!selectAll.get());
            // The copy is taken on the main thread, so a search finishing meanwhile cannot change
            // which items the background write walks.
            final List<LocalHostDomainItem> items = new ArrayList<>(adapter.getItems());
            new BackgroundTask<Integer>() {
                @Override
                protected Integer runInBackground() throws Exception {
                    SearchHostsAct.this.applySelection(items);
                    return 0;
                }
            }.execute(new Integer[0]);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public String getAppName() {
        return getString(R.string.wu_kong_host_source_search);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        SelectAppBinding binding = DataBindingUtil.setContentView(this, R.layout.act_search_hosts);
        binding.setCheckedState(this.selectAll);
        this.searchEdit = binding.searchInput;
        this.hostsList = binding.recyclerView;
        binding.containerLayout.setOnClickListener(this);
        setupRecyclerView();
        bindSearchListeners();
    }

    @Override
    public void onItemClick(View view, LocalHostDomainItem itemData) {
        // Only the status checkbox toggles a rule, and the write happens on the calling thread
        // rather than in a transaction as in the bulk path.
        if (view.getId() == R.id.cb_status) {
            itemData.enabled.set(!itemData.enabled.get());
            itemData.model.isEnable = itemData.enabled.get();
            AdRuleInfo rule = itemData.model;
            RuleTableDao.setRuleEnabled(rule.pkg, rule.ad, rule.ruleType, rule.isEnable);
        }
    }

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String kwd = s.toString();
            // Trimming turns whitespace-only input such as two spaces into an empty string, which
            // searchHosts treats as a request to clear.
            if (!TextUtils.isEmpty(kwd)) {
                kwd = kwd.trim();
            }
            SearchHostsAct.this.searchHosts(kwd);
        }
    };
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only action ids 3 and 0 start a search; other actions return false and keep their
            // default handling, while returning true after a search consumes the action.
            if (actionId != 3 && actionId != 0) {
                return false;
            }
            String kwd = v.getText().toString();
            if (!TextUtils.isEmpty(kwd)) {
                kwd = kwd.trim();
            }
            SearchHostsAct.this.searchHosts(kwd);
            return true;
        }
    };

    public void bindSearchListeners() {
        this.searchEdit.addTextChangedListener(this.searchWatcher);
        this.searchEdit.setOnEditorActionListener(this.editorActionListener);
    }

    public void searchHosts(String kwd) {
        // An empty keyword cancels any running search and empties the list instead of querying, so
        // clearing the field shows no rows.
        if (TextUtils.isEmpty(kwd)) {
            if (this.searchTask != null) {
                this.searchTask.cancel(true);
            }
            this.adapter.clear();
            return;
        }
        // The keyword is lower-cased before the query, so input "Ads.Example" is searched as
        // "ads.example".
        final String lower = kwd.toLowerCase();
        AsyncTask asyncTask = this.searchTask;
        if (asyncTask != null) {
            // Cancelling the older task before replacing searchTask leaves only one tracked search
            // per keystroke; cancel(true) also asks AsyncTask to interrupt its running thread.
            asyncTask.cancel(true);
        }
        this.searchTask = new BackgroundTask<List<LocalHostDomainItem>>() {
            @Override
            protected List<LocalHostDomainItem> runInBackground() throws Exception {
                List<LocalHostDomainItem> list = new ArrayList<>();
                // Any exception from the query is passed on to the task, so a partial or empty
                // list is not shown as the full result.
                try {
                    for (AdRuleInfo item : RuleTableDao.searchRules(lower, 30, 500)) {
                        list.add(new LocalHostDomainItem(item));
                    }
                } catch (Exception e) {
                    throw e;
                }
                return list;
            }

            @Override
            protected void onSuccess(List<LocalHostDomainItem> list) throws Exception {
                SearchHostsAct.this.adapter.clear();
                SearchHostsAct.this.adapter.addAll(list);
            }

            @Override
            public void onError(Exception e) {
                // On failure the list is cleared so that rows from an earlier keyword are not left
                // under the new one.
                SearchHostsAct.this.adapter.clear();
                ToastUtils.showToast(SearchHostsAct.this, R.string.failure);
            }
        }.execute(new Integer[0]);
    }
}
