/*
 * Shows the host rules stored for the AppRule passed in the launching Intent under "app", and lets
 * the user toggle, delete, copy and search them or import more from a downloaded text list.
 * loadRules reads the rules off the main thread into both the adapter and allRules. allRules is
 * the full copy that filterRules rebuilds the adapter from as the search text changes. importRules
 * starts HostsDownloader with this activity as the callback, so onResponse or onError follows.
 * onResponse hands the text to importRulesFromText, which saves the parsed lines in one
 * transaction and reports the count, and a pull-to-refresh calls loadRules again.
 */
package com.lorrivex.sunflower.none.ui.hosts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import app.db.AppRuleDao;
import app.db.DbManager;
import app.db.RuleTableDao;
import app.db.Transaction;
import com.lorrivex.sunflower.assistant.db.tables.AdHostsTable;
import com.lorrivex.sunflower.assistant.db.tables.DbTableHelper;
import items.ListItem;
import task.BackgroundTask;
import ItemListeners.OnItemClickListener;
import ItemListeners.ItemLoader;
import app.common.ToastUtils;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import recycler.DividerDecoration;
import recycler.ItemClickListener;
import recycler.LayoutFactory;
import com.lorrivex.sunflower.view.listener.RecyclerViewListener;
import adapter.BaseAdapter;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.AdRuleInfo;
import download.HostsDownloader;
import api.ApiCallback;
import api.ErrorInfo;
import com.ixbevan.star.wars.item.AppItem;
import com.ixbevan.star.wars.item.HostRuleItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class HostsRuleAct extends BaseActivity implements RecyclerViewListener, OnItemClickListener<ListItem>,
        ItemLoader<ListItem>, ApiCallback<ResponseBody> {
    WrapperRecyclerView recyclerView;
    private BaseAdapter<ListItem> adapter;
    public boolean isLoading = false;
    /**
     * Full list from the last non-empty load. filterRules copies from it into the adapter, so a
     * removal must update both lists to stay hidden after the next filter.
     */
    List<ListItem> allRules = new ArrayList<>();

    private EditText searchInput;

    /**
     * Rule record taken from the Intent. Its packageName is the key for every query and write
     * here, and for imports it is also the download address.
     */
    private AppRule appInfo;


    /**
     * The "app" extra is read first because getAppName, loadRules and importRules all use appInfo.
     * A missing rule or empty package name shows a toast and calls finish(). setContentView must
     * come before initSearch and initRecyclerView, which look up views from that layout.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            appInfo = (AppRule) intent.getSerializableExtra("app");
        }
        if (appInfo == null || TextUtils.isEmpty(appInfo.packageName)) {
            ToastUtils.showText(this, "缺少参数：包名...");
            finish();
        }
        setContentView(R.layout.ar);
        initSearch();
        initRecyclerView();
        loadRules();
    }

    @Override
    public String getAppName() {
        // Uses the string resource whenever the rule's appName is null or empty.
        return TextUtils.isEmpty(appInfo.appName) ? getString(R.string.w2) : appInfo.appName;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.p, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu item n2 is handled here, by starting an import; every other item goes to the
        // base class.
        if (item.getItemId() == R.id.n2) {
            importRules();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refresh is enabled so that onRefresh can reload, while load-more stays off. The raw-typed
     * casts route clicks and long clicks back to this activity's onItemClick and onItemLongClick.
     */
    private void initRecyclerView() {
        recyclerView = (WrapperRecyclerView) findViewById(R.id.mn);
        recyclerView.setLayoutManager(LayoutFactory.getInstance().createLayoutManager(this));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerDecoration(this, 1, true, true));
        adapter = new BaseAdapter<ListItem>() {

        };
        recyclerView.setEmptyView(getNoContentView());
        recyclerView.enableRefresh();
        recyclerView.disableLoadMore();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener((OnItemClickListener) this);
        adapter.setOnItemLongClickListener((ItemLoader) this);
    }

    /**
     * Runs the query on an AsyncTask worker thread and fills the list on the main thread in
     * onPostExecute. Each call builds a new task, so a refresh during a running load starts a
     * second query.
     */
    public void loadRules() {
        new AsyncTask<Boolean, Integer, List<AdRuleInfo>>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected List<AdRuleInfo> doInBackground(Boolean... params) {
                return queryRules(params);
            }

            @Override
            protected void onPostExecute(List<AdRuleInfo> rules) {
                showRules(rules);
            }

            // Asks RuleTableDao for this package's rules of the activity's ruleType, passing 500.
            // Any exception yields an empty list, which showRules treats as no change.
            protected List<AdRuleInfo> queryRules(Boolean... params) {
                try {
                    return RuleTableDao.listRulesPage(appInfo.packageName, appInfo.ruleType, 500);
                } catch (Exception e) {

                }
                return new ArrayList<>();
            }

            // Clears both the adapter items and allRules and refills them with the same
            // HostRuleItem instances, so a later removal by object works on both lists. One
            // notifyDataSetChanged follows the loop. An empty result leaves the current items and
            // allRules as they were.
            protected void showRules(List<AdRuleInfo> rules) {

                if (rules.size() > 0) {
                    adapter.getItems().clear();
                    allRules.clear();
                    for (AdRuleInfo a : rules) {
                        HostRuleItem item = new HostRuleItem(a);
                        adapter.addItem(item, false);
                        allRules.add(item);
                    }
                    adapter.notifyDataSetChanged();
                }

                // Runs even when nothing came back, so the refresh indicator is stopped and the
                // loading dialog is dismissed.
                onLoadFinished();
            }
        }.execute();
    }

    @Override
    public void onEmptyViewClick() {
        // Tapping the empty view starts an import rather than a reload.
        importRules();
    }

    /**
     * Flips the item's enabled flag, copies it into the wrapped AdRuleInfo, then writes it keyed
     * by package, rule text and rule type. The cast holds for the items showRules adds, and the
     * write runs on the calling thread.
     */
    @Override
    public void onItemClick(View view, ListItem item) {
        HostRuleItem rule = (HostRuleItem) item;
        rule.enabled.set(!rule.enabled.get());
        rule.rule.isEnable = rule.enabled.get();
        AdRuleInfo oldrule = rule.rule;
        RuleTableDao.setRuleEnabled(oldrule.pkg, oldrule.ad, oldrule.ruleType, oldrule.isEnable);
    }

    @Override
    public void onScrolled(int dx, int dy) {

    }

    /**
     * Shared end step for loading. It also dismisses the dialog that importRules shows when it
     * starts a download.
     */
    public void onLoadFinished() {
        dismissLoading();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.disableLoadMore();
        isLoading = false;
    }

    public void filterRules(String keyword) {
        adapter.getItems().clear();
        if (TextUtils.isEmpty(keyword)) {
            adapter.getItems().addAll(allRules);
        } else {
            keyword = keyword.toLowerCase();
            for (ListItem dnsListItem : allRules) {

                // Items are matched by type: AppItem on appName, HostRuleItem on rule text. An
                // item of any other type is left out while a keyword is set.
                if (dnsListItem instanceof AppItem) {
                    AppItem appItem = (AppItem) dnsListItem;
                    if (!TextUtils.isEmpty(appItem.appInfo.appName) && appItem.appInfo.appName.toLowerCase().contains(keyword)) {
                        adapter.getItems().add(dnsListItem);
                    }
                } else if (dnsListItem instanceof HostRuleItem) {
                    HostRuleItem hostRuleItem = (HostRuleItem) dnsListItem;
                    if (!TextUtils.isEmpty(hostRuleItem.rule.ad) && hostRuleItem.rule.ad.toLowerCase().contains(keyword)) {
                        adapter.getItems().add(dnsListItem);
                    }
                }

            }


        }
        adapter.notifyDataSetChanged();
    }


    public void initSearch() {
        searchInput = findViewById(R.id.no);
        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Filters after every edit using the trimmed text, so "  block " matches the same rules as
     * "block".
     */
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                text = text.trim();
            }
            filterRules(text);

        }
    };
    /**
     * Handles the keyboard search action and IME_NULL by filtering with the trimmed text and
     * returning true to consume the event. Other actions return false so their default handling
     * runs.
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String text = v.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    text = text.trim();
                }
                filterRules(text);
                return true;
            }
            return false;
        }
    };

    public void importRules() {
        // The package name holds the download URL for remote host lists
        if (!TextUtils.isEmpty(appInfo.packageName) && appInfo.packageName.startsWith("http")) {
            showLoading();
            HostsDownloader.download(appInfo.packageName, this);
        } else {
            ToastUtils.show(this, R.string.lk);
        }
    }

    /**
     * Each exit path either dismisses the loading dialog itself or passes to importRulesFromText,
     * whose onFinally dismisses it. responseBody.string() reads the whole body into memory and can
     * throw IOException, whose message is shown in a toast.
     */
    @Override
    public void onResponse(ResponseBody responseBody) {
        try {
            if (responseBody == null) {
                ToastUtils.showText(this, "下载的内容为空...");
                dismissLoading();
                return;
            }
            String data = responseBody.string();
            if (TextUtils.isEmpty(data)) {
                ToastUtils.showText(this, "下载的内容为空...");
                dismissLoading();
            } else {
                importRulesFromText(data);
            }

        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showText(this, "下载内容出错 -> " + e.getMessage());
            dismissLoading();
        }
    }


    /**
     * Parses and stores the downloaded text on a BackgroundTask, then shows how many rules were
     * saved.
     */
    public void importRulesFromText(String data) {
        new BackgroundTask() {
            @Override
            protected Object doInBackground() throws Exception {
                return importRulesInBackground();
            }

            protected Integer importRulesInBackground() throws Exception {
                // Converts Windows line endings so that splitting on "\n" leaves no trailing "\r"
                // in any rule text. For example, "a\r\n#b\r\nc" gives lines "a", "#b" and "c", and
                // so the rules "a" and "c".
                String text = data.contains("\r\n") ? data.replace("\r\n", "\n") : data;
                String[] lines = text.split("\n");
                List<AdRuleInfo> list = new ArrayList<>();
                // Looks up the AppRule for this package with type 30. When none exists, it creates
                // one named after the package before any rule is saved.
                AppRule appInfo1 = AppRuleDao.findAppRule(appInfo.packageName, 30);
                if (appInfo1 == null) {
                    appInfo1 = new AppRule();
                    appInfo1.packageName = appInfo.packageName;
                    appInfo1.appName = appInfo.packageName;
                    appInfo1.ruleType = 30;
                    AppRuleDao.upsertAppRule(appInfo1);
                }
                // Every non-empty line that is not a '#' comment becomes an enabled rule
                for (String line : lines) {
                    // Lines are not trimmed. A line of spaces passes this check and is saved as a
                    // rule, and an indented "#" line is not skipped.
                    if (TextUtils.isEmpty(line) || line.startsWith("#")) {
                        continue;
                    }

                    AdRuleInfo rule = new AdRuleInfo();
                    rule.pkg = appInfo.packageName;
                    rule.name = appInfo.packageName;
                    rule.ruleType = 30;
                    rule.ad = line;
                    rule.isEnable = true;
                    list.add(rule);
                }
                // All parsed rules are saved inside one transaction. An empty list skips the
                // database and reports 0.
                if (list.size() > 0) {
                    DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
                        @Override
                        public Boolean run() {
                            RuleTableDao.saveRules(list);
                            return true;
                        }
                    });
                }
                // The count is the number of parsed lines handed to saveRules, not a figure read
                // back from the database.
                return list.size();
            }

            @Override
            protected void onSuccess(Object integer) throws Exception {
                showResult((Integer) integer);
            }

            protected void showResult(Integer integer) throws Exception {
                // Formats the count into the result string resource and shows it as a toast.
                ToastUtils.showText(HostsRuleAct.this, getString(R.string.vx, integer));
            }

            @Override
            public void onFinally() {
                dismissLoading();
            }

            @Override
            public void onError(Exception e) {
            }
        }.execute();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.message)) {
            ToastUtils.showText(this, errorInfo.message);
        } else {
            ToastUtils.show(this, R.string.vu);
        }
        dismissLoading();
    }

    @Override
    public void onRefresh() {
        loadRules();
    }

    @Override
    public boolean onItemLongClick(View view, ListItem item) {
        if (item instanceof HostRuleItem) {
            HostRuleItem ruleItem = (HostRuleItem) item;
            new AlertDialog.Builder(this)
                    .setTitle(R.string.ah)
                    .setPositiveButton(R.string.il, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            DbTableHelper.removeWhere(AdHostsTable.tableName(), AdHostsTable._id.name(), "" + ruleItem.rule.id);
                            adapter.removeItem(ruleItem);
                            allRules.remove(ruleItem);
                        }
                    })
                    .setNegativeButton(R.string.i_, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNeutralButton(R.string.lx, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            if (clipboard != null) {
                                ClipData clip = ClipData.newPlainText("rules", ruleItem.rule.ad);
                                clipboard.setPrimaryClip(clip);
                            }
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
        return false;
    }
}
