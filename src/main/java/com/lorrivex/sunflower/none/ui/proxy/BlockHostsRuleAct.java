/*
 * Shows the stored host rules of one rule source passed in through the launching intent. The user
 * can filter them locally, toggle or delete single rules, and import a fresh hosts list downloaded
 * from the source's address. loadRules reads rules from RuleTableDao in the background and keeps
 * each created item in the rules list, which filterRules uses to rebuild the adapter. Downloading
 * goes through HostsDownloader, which calls back onResponse or onError. onResponse hands the text
 * to importRules, which parses it, saves it in a transaction, reports the count and calls
 * restartProxy. Toggling and deleting a rule also call restartProxy.
 */
package com.lorrivex.sunflower.none.ui.proxy;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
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
import app.db.Transaction;
import app.db.RuleTableDao;
import com.lorrivex.sunflower.assistant.db.tables.AdHostsTable;
import com.lorrivex.sunflower.assistant.db.tables.DbTableHelper;
import items.ListItem;
import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.proxy.ProxyCommand;
import ItemListeners.OnItemClickListener;
import ItemListeners.ItemLoader;
import task.BackgroundTask;
import app.common.ToastUtils;
import adapter.BaseAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import recycler.DividerDecoration;
import recycler.ItemClickListener;
import recycler.LayoutFactory;
import com.lorrivex.sunflower.view.listener.RecyclerViewListener;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.item.AppItem;
import com.ixbevan.star.wars.item.HostRuleItem;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.AdRuleInfo;
import api.ApiCallback;
import api.ErrorInfo;
import download.HostsDownloader;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import text.StringUtils;

public class BlockHostsRuleAct extends BaseActivity implements RecyclerViewListener,
        OnItemClickListener<ListItem>,
        ItemLoader<ListItem>, ApiCallback<ResponseBody> {

    private BaseAdapter<ListItem> adapter;
    WrapperRecyclerView recyclerView;
    /**
     * Rule source read from the intent extra "app"; its packageName is used as the key for stored
     * rules and also as the download address.
     */
    private AppRule app;
    private EditText searchInput;
    /**
     * Cleared by finishLoading at the end of each load.
     */
    public boolean searching = false;

    /**
     * Full, unfiltered list of loaded items. filterRules rebuilds the adapter from it, and
     * deletions remove entries from it too.
     */
    List<ListItem> rules = new ArrayList<>();

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            app = (AppRule) intent.getSerializableExtra("app");
        }

        if (app == null || TextUtils.isEmpty(app.packageName)) {
            ToastUtils.showText(this, "缺少参数：包名...");
            finish();
        }
        // The search input and the list are looked up by id, so both init calls must come after
        // setContentView, and loadRules needs the adapter that initRecyclerView creates.
        setContentView(R.layout.ar);
        initSearchInput();
        initRecyclerView();
        loadRules();
    }

    @Override
    public String getAppName() {
        // Uses the source's appName as the title, or a string resource when that is empty.
        return TextUtils.isEmpty(app.appName) ? getString(R.string.w2) : app.appName;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.p, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Menu item n2 starts the same download as pull-to-refresh.
        if (id == R.id.n2) {
            downloadRules();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.mn);

        recyclerView.setLayoutManager(LayoutFactory.getInstance().createLayoutManager(this));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerDecoration(this, 1, true, true));
        // Anonymous subclass with no overrides; clicks go to onItemClick and long clicks to
        // onItemLongClick.
        adapter = new BaseAdapter<ListItem>() {

        };
        recyclerView.setEmptyView(getNoContentView());
        recyclerView.enableRefresh();
        recyclerView.disableLoadMore();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener((OnItemClickListener<ListItem>) this);
        adapter.setOnItemLongClickListener((ItemLoader<ListItem>) this);
    }

    public void loadRules() {
        new AsyncTask<Boolean, Integer, List<AdRuleInfo>>() {
            @Override
            protected List<AdRuleInfo> doInBackground(Boolean... params) {
                try {
                    return RuleTableDao.listRulesPage(app.packageName, app.ruleType, 500);
                } catch (Exception e) {
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<AdRuleInfo> success) {
                // Items are added without individual notifications and the adapter is refreshed
                // once afterwards; each item is also kept in rules for filtering.
                if (success.size() > 0) {
                    recyclerView.hideEmpty();
                    for (AdRuleInfo rule : success) {
                        HostRuleItem item = new HostRuleItem(rule);
                        adapter.addItem(item, false);
                        rules.add(item);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs even when nothing was found, so the loading indicator and the refresh
                // spinner stop in both cases.
                finishLoading();
            }

            @Override
            protected void onPreExecute() {
            }
        }.execute();
    }

    @Override
    public void onRefresh() {
        downloadRules();
    }

    @Override
    public void onLoadMore() {
        loadRules();
    }

    public void finishLoading() {
        dismissLoading();
        recyclerView.stopRefresh();
        recyclerView.loadMoreComplete();
        // Load-more is turned off again after every load.
        recyclerView.disableLoadMore();
        searching = false;
    }

    public void filterRules(String txt) {
        // Filtering always starts from an empty adapter and the cached rules. This lets a query
        // both narrow and widen: typing "ad" and then deleting back to "a" still shows every rule
        // whose host contains "a".
        adapter.clear();
        if (TextUtils.isEmpty(txt)) {
            // An empty query restores the full cached list by adding to the adapter's item list
            // directly.
            adapter.getItems().addAll(rules);
        } else {
            txt = txt.toLowerCase();
            for (ListItem rule : rules) {
                // AppItem entries match on the app name and HostRuleItem entries on the host text,
                // both compared in lower case; items of other types are left out while a query is
                // active.
                if (rule instanceof AppItem) {
                    AppItem item = (AppItem) rule;
                    if (!TextUtils.isEmpty(item.appInfo.appName) && item.appInfo.appName.toLowerCase().contains(txt)) {
                        adapter.addItem(rule);
                    }
                } else if (rule instanceof HostRuleItem) {
                    HostRuleItem item = (HostRuleItem) rule;
                    if (!TextUtils.isEmpty(item.rule.ad) && item.rule.ad.toLowerCase().contains(txt)) {
                        adapter.addItem(rule);
                    }
                }

            }
        }
        adapter.notifyDataSetChanged();
    }

    public void initSearchInput() {
        searchInput = findViewById(R.id.no);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
    }

    private final TextWatcher textWatcher =
            new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit filters the cached list locally; it does not query the database.
                    String text = editable.toString();
                    if (!TextUtils.isEmpty(text)) {
                        text = text.trim();
                    }
                    filterRules(text);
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
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_NULL) {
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


    @Override
    public void onItemClick(View view, ListItem item) {
        // Each tap flips the rule and stores the new state keyed by pkg, ad and ruleType, then
        // restarts the proxy so the change is used.
        HostRuleItem hostRuleItem = (HostRuleItem) item;
        hostRuleItem.enabled.set(!hostRuleItem.enabled.get());
        hostRuleItem.rule.isEnable = hostRuleItem.enabled.get();
        RuleTableDao.setRuleEnabled(hostRuleItem.rule.pkg, hostRuleItem.rule.ad, hostRuleItem.rule.ruleType, hostRuleItem.rule.isEnable);
        restartProxy();
    }

    @Override
    public void onScrolled(int outRect, int offset) {

    }

    public void downloadRules() {
        // The source's packageName must begin with "http"; otherwise a message is shown and
        // nothing is downloaded.
        if (TextUtils.isEmpty(app.packageName) || !app.packageName.startsWith("http")) {
            ToastUtils.showTextRes(this, R.string.lk);
            return;
        }
        // The loading indicator shown here is hidden by onResponse on empty or failed content, by
        // onError, or by importRules once its task completes.
        showLoading();
        HostsDownloader.download(app.packageName, this);
    }

    @Override
    public void onResponse(ResponseBody responseBody) {
        String content = null;
        try {
            // responseBody.string() reads the whole body. A null body, null content and an empty
            // string each end with the same empty-content message and hide the loading indicator.
            if (responseBody == null || (content = responseBody.string()) == null) {
                ToastUtils.showText(BlockHostsRuleAct.this, "下载的内容为空...");
                dismissLoading();
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showText(BlockHostsRuleAct.this, "下载的内容为空...");
                dismissLoading();
                return;
            }
            // On success the loading indicator stays visible until the import task completes.
            importRules(content);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException while the body is read is shown to the user together with its
            // message.
            ToastUtils.showText(BlockHostsRuleAct.this, "下载内容出错 -> " + e.getMessage());
            dismissLoading();
        }
    }

    public void importRules(String content) {
        new BackgroundTask<Integer>() {

            @Override
            protected Integer doInBackground() throws Exception {
                // Turning CRLF into LF first keeps a trailing carriage return out of each parsed
                // host name.
                String[] hosts = (content.contains("\r\n") ? content.replace("\r\n", "\n") : content).split("\n");
                List<AdRuleInfo> list = new ArrayList<>();
                // If no type-40 AppRule exists yet for this source, one is created with
                // packageName also used as its appName, before any of its rules are saved.
                if (AppRuleDao.findAppRule(app.packageName, 40) == null) {
                    AppRule ruleInfo = new AppRule();
                    ruleInfo.packageName = app.packageName;
                    ruleInfo.appName = app.packageName;
                    ruleInfo.ruleType = 40;
                    AppRuleDao.upsertAppRule(ruleInfo);
                }
                // Lines are read as BlockHostsAddAct.importHostsText reads them: a hosts line gives
                // its domain, "||domain^" the wildcard "*.domain", and every other line is skipped
                for (String host : hosts) {
                    if (TextUtils.isEmpty(host) || host.startsWith("#")) {
                        continue;
                    }
                    if (StringUtils.contains(host, "broadcasthost") || StringUtils.contains(host, "::1") || StringUtils.contains(host, "localhost")) {
                        continue;
                    }
                    String ad = null;
                    if (StringUtils.beginsWith(host, "127.0.0.1 ") || StringUtils.beginsWith(host, "0.0.0.0 ")) {
                        String[] parts = host.split(" ");
                        if (parts.length < 2) continue;
                        ad = parts[1];
                    } else if (!StringUtils.contains(host, "/") && StringUtils.startsWith(host, "||") && StringUtils.endsWith(host, "^")) {
                        ad = "*." + StringUtils.removeSuffix(StringUtils.removePrefix(host, "||"), "^");
                    }
                    if (ad == null) {
                        continue;
                    }
                    // Every imported rule belongs to this source, has rule type 40 and starts
                    // enabled.
                    AdRuleInfo rule = new AdRuleInfo();
                    rule.pkg = app.packageName;
                    rule.name = app.packageName;
                    rule.ruleType = 40;
                    rule.ad = ad;
                    rule.isEnable = true;
                    list.add(rule);
                }

                // Nothing is written when no line parsed, but the count 0 is still returned and
                // reported.
                if (list.size() > 0) {
                    DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
                        @Override
                        public Boolean run() {
                            RuleTableDao.saveRules(list);
                            return true;
                        }
                    });
                }
                return list.size();
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }

            @Override
            protected void onResult(Integer result) throws Exception {
                // Shows how many rules were parsed and restarts the proxy so it picks them up; the
                // list on screen is not reloaded here.
                ToastUtils.showText(BlockHostsRuleAct.this, getString(R.string.vx, result));
                restartProxy();
            }
        }.execute();
    }

    @Override
    public void onError(ErrorInfo info) {
        // Shows the error's own message when there is one, otherwise a generic string resource.
        if (info != null && !TextUtils.isEmpty(info.message)) {
            ToastUtils.showText(BlockHostsRuleAct.this, info.message);
        } else {
            ToastUtils.showTextRes(BlockHostsRuleAct.this, R.string.vu);
        }
        dismissLoading();
    }

    @Override
    public boolean onItemLongClick(View view, ListItem item) {
        // Only host rule items get the dialog, and returning false leaves the long click
        // unconsumed.
        if (item instanceof HostRuleItem) {
            HostRuleItem hostRuleItem = (HostRuleItem) item;
            new AlertDialog.Builder(this)
                    .setMessage(R.string.ah)
                    .setPositiveButton(2131755346, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Deletes the database row by its _id, then removes the item from the
                            // adapter and from the cached rules so a later filter cannot bring it
                            // back, then restarts the proxy.
                            DbTableHelper.removeWhere(AdHostsTable.tableName(), AdHostsTable._id.name(), hostRuleItem.rule.id + "");
                            adapter.removeItem(hostRuleItem);
                            rules.remove(hostRuleItem);
                            restartProxy();
                        }
                    })
                    .setNegativeButton(R.string.i_, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton(R.string.lx, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Copies the rule's host text to the clipboard under the label
                            // "rules"; if the clipboard service is unavailable, the dialog just
                            // closes.
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            if (cm != null) {
                                ClipData myClip = ClipData.newPlainText("rules", hostRuleItem.rule.ad);
                                cm.setPrimaryClip(myClip);
                            }
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
        return false;
    }

    // Sends a START command to the proxy service unless its state is 6
    private void restartProxy() {
        if (AdProxyService.state != 6) {
            Intent intent = new Intent(this, AdProxyService.class);
            intent.putExtra("COMMAND", ProxyCommand.START.ordinal());
            // A tap on the service notification opens Tab0MainAct through this PendingIntent.
            intent.putExtra("NOTIFICATION_INTENT", PendingIntent.getActivity(this, 0, new Intent(BlockHostsRuleAct.this, Tab0MainAct.class), 0));
            // From API 26 (Android O) on, the service is started with startForegroundService, as
            // that platform version requires for starting a service that then runs in the
            // foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }
}
