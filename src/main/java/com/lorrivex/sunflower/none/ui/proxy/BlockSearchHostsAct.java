/*
 * Lets the user search stored host-blocking rules by text and switch each match, or every listed
 * match at once, on or off. Each edit or search key trims the text and starts a background query
 * through RuleTableDao.searchRules. The results are wrapped as LocalHostDomainItem and replace the
 * adapter's contents. A tap on an item's status checkbox flips that one rule in the database. A
 * click on the ll_select_app view inverts the shared selectAll flag and writes it to every listed
 * item in one transaction. After either change, restartProxy sends the proxy service its start
 * intent unless the service's state is 6.
 */
package com.lorrivex.sunflower.none.ui.proxy;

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

import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseAdapter;
import app.adsettings.SearchListBinding;
import app.db.DbManager;
import app.db.RuleTableDao;
import app.db.Transaction;
import app.ui.rules.LocalHostDomainItem;
import ItemListeners.OnItemClickListener;

import recycler.DividerDecoration;
import recycler.ItemClickListener;

/**
 * Serves as its own click, item-click and recycler listener, so initRecyclerView and initLayout
 * can wire the handlers below to this instance.
 */
public class BlockSearchHostsAct extends BaseActivity implements View.OnClickListener, OnItemClickListener<LocalHostDomainItem>, com.lorrivex.sunflower.view.listener.RecyclerViewListener {

    /**
     * Target state for bulk toggling: each ll_select_app click inverts it and applyHostStates
     * copies it into every item; initLayout also hands it to the layout binding.
     */
    private ObservableBoolean selectAll = new ObservableBoolean(false);
    private EditText searchEdit;
    private BaseAdapter<LocalHostDomainItem> adapter;
    WrapperRecyclerView recyclerView;

    @Override
    public void onScrolled(int dx, int dy) {

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(recycler.LayoutFactory.getInstance().createLayoutManager(this));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerDecoration(this, 1, true, true));

        adapter = new BaseAdapter<LocalHostDomainItem>() {};
        // Refresh and paging are off because each search delivers its whole result in one list;
        // the empty view shows while nothing matches.
        recyclerView.setEmptyView(getNoContentView());
        recyclerView.disableRefresh();
        recyclerView.disableLoadMore();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener(this);
    }

    /**
     * 启用或者禁止地址
     */
    private void applyHostStates(final List<LocalHostDomainItem> items) {
        // All per-item updates run inside a single runInTransaction call.
        DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
            @Override
            public Boolean run() {
                for (LocalHostDomainItem item : items) {
                    // The observable drives the row's checkbox and isEnable is what gets stored,
                    // so both are set from selectAll and stay equal.
                    item.enabled.set(selectAll.get());
                    item.model.isEnable = item.enabled.get();
                    // Keyed by the entry, as in onItemClick, so only the rules found change.
                    RuleTableDao.setRuleEnabled(item.model.pkg, item.model.ad, item.model.ruleType, item.model.isEnable);
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_select_app) {
            // The flag is inverted before the copy is made, so every item receives the new value;
            // from false, the first click enables all listed rules.
            selectAll.set(!selectAll.get());
            // A snapshot, so a search that clears and refills the adapter while the background
            // task runs does not change the list being written.
            final List<LocalHostDomainItem> items = new ArrayList<>(adapter.getItems());
            new task.BackgroundTask<Integer>() {

                @Override
                protected Integer doInBackground() throws Exception {
                    applyHostStates(items);
                    return 0;
                }

                @Override
                protected void onResult(Integer result) {
                    // Runs only after doInBackground has finished writing, so the proxy is started
                    // after the new states are stored.
                    restartProxy();
                }
            }.execute();
        }
    }

    @Override
    public String getAppName() {
        return getString(R.string.wu_kong_host_source_search);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        SearchListBinding binding = DataBindingUtil.setContentView(this, R.layout.act_search_block_hosts);
        binding.setLoading(selectAll);
        searchEdit = binding.searchInput;
        recyclerView = binding.recyclerView;
        binding.rootLayout.setOnClickListener(this);
        initRecyclerView();
        bindSearchListeners();
    }

    public void bindSearchListeners() {
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(editorActionListener);
    }

    @Override
    public void onRefresh() {
    }


    @Override
    public void onItemClick(View view, LocalHostDomainItem itemData) {
        if (view.getId() == R.id.cb_status) {
            // Unlike the bulk path, this single flip is written directly on the click thread; an
            // enabled rule becomes disabled in the view, the model and the table together.
            itemData.enabled.set(!itemData.enabled.get());
            itemData.model.isEnable = itemData.enabled.get();
            RuleTableDao.setRuleEnabled(itemData.model.pkg, itemData.model.ad,itemData.model.ruleType,itemData.model.isEnable);
            restartProxy();
        }
    }

    // Sends a START command to the proxy service unless its state is 6, as BlockHostsRuleAct does
    private void restartProxy() {
        if (AdProxyService.state != 6) {
            startForegroundService(AdProxyService.getStartIntent(this));
        }
    }

    /**
     * Holds the most recently started search so that the next searchHosts call can cancel it.
     */
    AsyncTask searchTask;
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String key = s.toString();
            // Only non-empty text is trimmed; "  ads " becomes "ads", while whitespace-only input
            // trims to "" and clears the list.
            key = TextUtils.isEmpty(key) ? key : key.trim();
            searchHosts(key);
        }
    };

    /**
     * 开始搜索
     */
    public void searchHosts(String key) {
        // Every edit replaces the previous query, so the pending one is cancelled first.
        if (searchTask != null) searchTask.cancel(true);
        if (TextUtils.isEmpty(key)) {
            adapter.clear();
        } else {
            // Lower-casing the input means "AdS" and "ads" send the same query.
            final String lower = key.toLowerCase();
            searchTask = new task.BackgroundTask<List<LocalHostDomainItem>>() {

                @Override
                protected List<LocalHostDomainItem> doInBackground() throws Exception {
                    List<LocalHostDomainItem> hostItems = new ArrayList<>();
                    try {
                        // The two numeric limits are passed as they stand.
                        List<AdRuleInfo> rules = RuleTableDao.searchRules(lower, 40, 500);
                        for (AdRuleInfo ruleInfo : rules) {
                            hostItems.add(new LocalHostDomainItem(ruleInfo));
                        }
                    } catch (Exception ex) {
                    }
                    // Any exception from the query is swallowed, so the result is whatever items
                    // were gathered before it, possibly an empty list.
                    return hostItems;
                }

                @Override
                protected void onResult(List<LocalHostDomainItem> hostItems) throws Exception {
                    // Clearing first makes each result replace the previous list instead of being
                    // appended to it.
                    adapter.clear();
                    adapter.addAll(hostItems);
                }
            }.execute(new Integer[0]);
        }
    }


    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // IME_NULL covers the Enter key on a hardware keyboard; returning true consumes the
            // action, and the current text is searched again.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String key = v.getText().toString();
                key = TextUtils.isEmpty(key) ? key : key.trim();
                searchHosts(key);
                return true;
            }
            return false;
        }
    };




}
