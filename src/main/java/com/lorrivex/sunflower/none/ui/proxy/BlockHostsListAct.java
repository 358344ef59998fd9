/*
 * Shows the hosts-file block-list sources stored as app rules of type 40, lets the user filter,
 * add, toggle, delete and copy them, and refreshes their domain rules from the network. loadRules
 * reads the sources on a background thread and fills both the unfiltered ruleItems list and the
 * adapter; filterRules later rebuilds the adapter from ruleItems. updateRulesFromNetwork decides
 * which http sources are stale, downloads them, parses each body through importHostsRules into
 * stored rules, and then reloads the list. Any change to a source's rules or enabled state ends
 * with startProxyService so the proxy service is running.
 */
package com.lorrivex.sunflower.none.ui.proxy;

import android.app.PendingIntent;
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

import com.lorrivex.sunflower.assistant.db.tables.AppsTable;
import com.lorrivex.sunflower.assistant.db.tables.DbTableHelper;
import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.AppConfig;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import app.db.AppRuleDao;
import app.db.DbManager;
import app.db.RuleTableDao;
import app.db.Transaction;

import items.ListItem;

import com.lorrivex.sunflower.assistant.proxy.ProxyCommand;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

import adapter.BaseAdapter;

import recycler.DividerDecoration;
import recycler.ItemClickListener;
import recycler.LayoutFactory;

import com.lorrivex.sunflower.view.listener.RecyclerViewListener;

import api.ApiResult;

import url.UrlUtils;

import download.HostsDownloader;

import clip.ViewConfigFactory;

import app.ui.rules.LocalHostDomainItem;
import app.ui.rules.LocalHostRuleItem;

import app.common.ToastUtils;

import text.StringUtils;

import http.HttpResponse;

import dialog.FloatDialog;

import task.BackgroundTask;

public class BlockHostsListAct extends BaseActivity
        implements OnItemClickListener<ListItem>
        , RecyclerViewListener, ItemLoader<ListItem> {

    /**
     * Only ever set back to false, in stopRefreshing.
     */
    public boolean isLoading = false;

    private EditText searchInput;
    /**
     * Full unfiltered list of source rows from the last load; the adapter may hold a filtered
     * subset of it, so removals must update both.
     */
    List<ListItem> ruleItems = new ArrayList<>();
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // A keyword of only spaces is not empty, is trimmed to "" and then shows every row, the
        // same as clearing the field.
        @Override
        public void afterTextChanged(Editable s) {
            String keyword = s.toString();
            if (!TextUtils.isEmpty(keyword)) {
                keyword = keyword.trim();
            }
            filterRules(keyword);
        }
    };
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
             // IME_NULL is also accepted, so an Enter key that reports no IME action still runs
             // the filter.
             if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String keyword = v.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = keyword.trim();
                }
                filterRules(keyword);
                handled = true;
            }
            return handled;
        }
    };
    private BaseAdapter<ListItem> adapter;
    WrapperRecyclerView recyclerView;
    /**
     * Running total of rules parsed during one network update; onPrepare resets it and onResult
     * reads it after the background work ends.
     */
    int addedCount = 0;

    /**
     * Returns the remote modification time of a source, or null when it cannot be found. Strings
     * accepted by UrlUtils.isUrl take their date from UrlUtils.parseUrl, with a
     * MalformedURLException giving null. Any other string is opened as a URL and its Last-Modified
     * value is read.
     */
    private ZonedDateTime getRemoteLastModified(String ruleUrl) {
        if (UrlUtils.isUrl(ruleUrl)) {
            try {
                return UrlUtils.parseUrl(ruleUrl).toZonedDateTime();
            } catch (MalformedURLException e) {

            }

            return null;
        }
        URLConnection connection = null;
        try {
            URL url = new URL(ruleUrl);
            connection = url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // getLastModified gives milliseconds, or 0 when the header is missing; dividing by
            // 1000 turns, for example, 1700000000123 into 1700000000 seconds, and 0 stays 0 and
            // means no date.
            long lastModified = connection.getLastModified() / 1000;
            if (lastModified != 0) {
                return ZonedDateTime.of(LocalDateTime.ofEpochSecond(lastModified, 0, ZoneOffset.UTC), ZoneOffset.UTC);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // Only HTTP connections have a disconnect call, so other URL schemes are just left to
            // be collected.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(LayoutFactory.getInstance().createLayoutManager(this));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerDecoration(this, 1, true, true));
        // Empty anonymous subclass of BaseAdapter; rows get their look from the item types added
        // to it.
        adapter = new BaseAdapter<ListItem>() {

        };
        recyclerView.setEmptyView(getNoContentView());
        // Pull-to-refresh is switched on, and the refresh indicator is stopped right away so it
        // does not show until the user pulls.
        recyclerView.enableRefresh();
        recyclerView.stopRefresh();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    /**
     * Parses a downloaded hosts or Adblock text into rules for one source and returns how many
     * lines became rules, not how many were new in the database. Before parsing, the source's
     * AppRule is found or created and its updateTime set to now. The staleness check in
     * updateRulesFromNetwork then sees the source as fresh even when no line parses.
     */
    private int importHostsRules(String hostRules, String ruleUrl) {
        // Windows line endings are turned into plain newlines first, so no host keeps a trailing
        // carriage return.
        String[] hosts = (hostRules.contains("\r\n")) ? hostRules.replace("\r\n", "\n").split("\n") : hostRules.split("\n");
        List<AdRuleInfo> rules = new ArrayList<>();
        AppRule appRule = AppRuleDao.findAppRule(ruleUrl, 40);
        if (appRule == null) {
            appRule = new AppRule();
            appRule.packageName = ruleUrl;
            appRule.appName = ruleUrl;
            appRule.ruleType = 40;
        }
        appRule.updateTime = new Date();
        AppRuleDao.upsertAppRule(appRule);
        for (String host : hosts) {
            if (TextUtils.isEmpty(host)) {
                continue;
            }
            // Loopback names that hosts files list for the local machine are dropped; they are
            // matched as whole lines.
            if (StringUtils.isExact(host, "broadcasthost")) {
                continue;
            } else if (StringUtils.isExact(host, "::1")) {
                continue;
            } else if (StringUtils.isExact(host, "localhost")) {
                continue;
            }
            if (StringUtils.hasPrefix(host, "127.0.0.1 ")
                    || StringUtils.hasPrefix(host, "0.0.0.0 ")) {
                String[] parts = host.split(" ");
                if (parts.length < 2) continue;
                host = parts[1];
            } else if (StringUtils.startsWith(host, "!")) {
                continue;
            } else if (StringUtils.isExact(host, "/")) {
                continue;
            } else if (StringUtils.startsWith(host, "||") && StringUtils.endsWith(host, "^")) {
                //支持 Adblock 规则
                host = "*." + StringUtils.substringBefore(StringUtils.substringAfter(host, "||"), "^");
            } else {
                // Every line that matches none of the forms above, including hosts entries that
                // point at other addresses, is ignored.
                continue;
            }

            AdRuleInfo adRuleInfo = new AdRuleInfo();
            adRuleInfo.pkg = ruleUrl;
            adRuleInfo.name = ruleUrl;
            adRuleInfo.ruleType = 40;
            adRuleInfo.ad = host;
            adRuleInfo.isEnable = true;

            rules.add(adRuleInfo);
        }
        // All parsed rules are saved in one transaction, and nothing is written when no line
        // parsed.
        if (rules.size() > 0) {
            DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
                @Override
                public Boolean run() {
                    RuleTableDao.saveRules(rules);
                    return true;
                }
            });
        }
        return rules.size();
    }

    private void startProxyService() {
        // The service is started only when AdProxyService.state is not 6; the pending intent lets
        // the service's notification open the main tab screen.
        if (AdProxyService.state != 6) {
            Intent proxyIntent = new Intent(this, AdProxyService.class);
            proxyIntent.putExtra("COMMAND", ProxyCommand.START.ordinal());
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, Tab0MainAct.class), 0);
            proxyIntent.putExtra("NOTIFICATION_INTENT", pendingIntent);
            startForegroundService(proxyIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens opened from the menu use request code 70; on return the list is
        // reloaded without a network check.
        if (requestCode == 69 || requestCode == 70) {
            loadRules(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ad_host_manager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.app_ad_host_pkg_add) {

            ViewConfigFactory.buildConfig(this)
                    .setTitle(R.string.sha_proxy_pkg_add).input(getString(R.string.sha_proxy_pkg_add_hint), "", false, new FloatDialog.InputCallback() {
                @Override
                public void onInput(FloatDialog dialog, CharSequence input) {
                    // An empty name only shows the hint again; a name that already exists as a
                    // type 40 rule shows the duplicate message and adds nothing.
                    if (TextUtils.isEmpty(input)) {
                        ToastUtils.showRes(BlockHostsListAct.this, R.string.sha_proxy_pkg_add_hint);
                        return;
                    }
                    AppRule appRule = AppRuleDao.findAppRule(input.toString(), 40);
                    if (appRule != null) {
                        ToastUtils.showText(BlockHostsListAct.this, getString(R.string.sha_proxy_pkg_is_exist, input.toString()));
                        return;
                    }
                    appRule = new AppRule();
                    appRule.packageName = input.toString();
                    appRule.appName = input.toString();
                    appRule.ruleType = 40;
                    appRule.updateTime = new Date();
                    AppRuleDao.upsertAppRule(appRule);
                    // Reloading with check set also starts a staleness check, so a new http source
                    // is downloaded right after it is added.
                    loadRules(true);
                }
            }).show();
        } else if (itemId == R.id.app_host_search) {
            // The search entry returns true directly and skips the superclass handler; the other
            // entries fall through to it.
            startActivityForResult(new Intent(this, BlockSearchHostsAct.class), 70);
            return true;
        } else if (itemId == R.id.app_rules_add) {
            Bundle bundle = new Bundle();
            bundle.putInt("sp_host_mng_type_key", 1);
            startActivityForResult(new Intent(this, BlockHostsAddAct.class).putExtras(bundle), 70);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getAppName() {
        return getString(R.string.sha_proxy_mng_title);
    }

    /**
     * The order matters: the recycler view and adapter must exist before loadRules, because its
     * result step writes into the adapter.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.act_local_hosts_list);

        initSearchInput();

        // 初始化 RecyclerView
        initRecyclerView();

        loadRules(true);
    }

    public void initSearchInput() {
        searchInput = findViewById(R.id.search_input);
        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
    }

    /**
     * The status checkbox toggles the source; a tap anywhere else on the row opens the source's
     * detail screen with its AppRule passed as a serializable extra.
     */
    @Override
    public void onItemClick(View view, ListItem item) {
        int viewId = view.getId();
        if (viewId == R.id.cb_status) {
            //切换状态
            LocalHostRuleItem ruleItem = (LocalHostRuleItem) item;
            // The new state is saved for the source row and for all of its stored rules, and
            // mirrored onto any child domain rows so the UI agrees with the database.
            ruleItem.enabled.set(!ruleItem.enabled.get());
            ruleItem.model.isEnable = ruleItem.enabled.get();
            AppRuleDao.setEnabledTimed(ruleItem.model.packageName, ruleItem.model.ruleType, ruleItem.model.isEnable);

            for (LocalHostDomainItem domainItem : ruleItem.children) {
                domainItem.enabled.set(ruleItem.model.isEnable);
            }
            RuleTableDao.setRulesEnabled(ruleItem.model.packageName, ruleItem.model.ruleType, ruleItem.model.isEnable);

            startProxyService();
        } else {
            LocalHostRuleItem ruleItem = (LocalHostRuleItem) item;
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", ruleItem.model);
            IntentHelper.startActivityWithExtras(this, BlockHostsRuleAct.class, bundle);
        }
    }

    public void filterRules(String keyword) {
        adapter.clear();
        if (TextUtils.isEmpty(keyword)) {
            adapter.getItems().addAll(ruleItems);
        } else {
            keyword = keyword.toLowerCase();
            for (ListItem ruleItem : ruleItems) {
                if (ruleItem instanceof LocalHostRuleItem) {
                    // 如果是 LocalHostRuleItem 类型，按应用名称搜索
                    LocalHostRuleItem adRuleItem = (LocalHostRuleItem) ruleItem;
                    if (!TextUtils.isEmpty(adRuleItem.model.appName) &&
                            adRuleItem.model.appName.toLowerCase().contains(keyword)) {
                        adapter.addItem(ruleItem);
                    }
                } else if (ruleItem instanceof LocalHostDomainItem) {
                    // 如果是 LocalHostDomainItem 类型，按域名搜索
                    LocalHostDomainItem adDomainItem = (LocalHostDomainItem) ruleItem;
                    if (!TextUtils.isEmpty(adDomainItem.model.ad) &&
                            adDomainItem.model.ad.toLowerCase().contains(keyword)) {
                        adapter.addItem(ruleItem);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * Loads the type 40 sources with their rule counts off the UI thread, then rebuilds both lists
     * on the UI thread. Setting check also runs a non-forced network update afterwards.
     */
    public void loadRules(boolean check) {
        new AsyncTask<Boolean, Integer, List<AppRule>>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected List<AppRule> doInBackground(Boolean... params) {
                List<AppRule> rules = null;
                try {
                    rules = AppRuleDao.loadAppRulesWithDns(40);
                } catch (Exception e) {
                }
                if (rules == null) {
                    rules = new ArrayList<>();
                }
                return rules;
            }

            @Override
            protected void onPostExecute(List<AppRule> result) {
                // Both lists are cleared before refilling, which also drops any filter; the search
                // field text is left unchanged.
                adapter.clear();
                ruleItems.clear();
                if (result.size() > 0) {
                    adapter.setLoadEnabled(false);
                    for (AppRule app : result) {
                        LocalHostRuleItem ruleItem = new LocalHostRuleItem(app);
                        ruleItem.childCount = app.rulesCount;
                        // Rows are added without notifying one by one, and one
                        // notifyDataSetChanged follows the loop.
                        adapter.addItem(ruleItem, false);
                        ruleItems.add(ruleItem);
                    }
                    adapter.notifyDataSetChanged();
                }
                if (check) {
                    updateRulesFromNetwork(false);
                }
                stopRefreshing();
            }
        }.execute();
    }

    /**
     * Common end step for loads and updates: hides the loading UI, shows the list content and ends
     * both the load-more and pull-to-refresh indicators.
     */
    public void stopRefreshing() {
        hideLoading();
        recyclerView.showContent();
        recyclerView.loadMoreComplete();
        recyclerView.stopRefresh();
        isLoading = false;
    }

    /**
     * Downloads and imports rules for the listed sources. With forceRefresh every enabled http
     * source is fetched; otherwise only sources marked stale in the first pass are fetched.
     * Finishes by reloading the list from the database.
     */
    public void updateRulesFromNetwork(final boolean forceRefresh) {
        // One-element array so the anonymous background task can set the flag and onResult can
        // read it.
        final boolean[] isRuleChanged = {false};
        // The sources are walked from a copy taken here on the UI thread, which a search or a
        // reload may clear and refill while the download runs.
        final List<ListItem> items = new ArrayList<>(adapter.getItems());
        new BackgroundTask<ApiResult>() {

            @Override
            public void onFinish() {
                stopRefreshing();
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showText(BlockHostsListAct.this, e.getMessage());
            }

            @Override
            protected void onPrepare() {
                addedCount = 0;
            }

            @Override
            protected ApiResult doInBackground() throws Exception {
                // First pass sets isHstUpt on each source model; sources whose name is not an http
                // URL are never downloaded.
                if (!forceRefresh) {
                    for (ListItem item : items) {
                        if (item instanceof LocalHostRuleItem) {
                            AppRule appRule = ((LocalHostRuleItem) item).model;
                            if (!StringUtils.isUrlPrefix(appRule.packageName, "http")){
                                appRule.isHstUpt = false;
                                continue;
                            }
                            Date lastCheck = appRule.updateTime;
                            ZonedDateTime lastModified = getRemoteLastModified(appRule.packageName);
                            if (lastModified == null) {
                                // Without a remote date a source is stale after a week: one
                                // updated ten days ago has an updateTime before the cutoff and is
                                // marked for download, and one never updated has a null updateTime
                                // and is marked too.
                                long checkTime = ZonedDateTime.now().minus(1, ChronoUnit.WEEKS).toInstant().toEpochMilli();
                                appRule.isHstUpt = lastCheck == null || lastCheck.getTime() <= checkTime;
                            } else {
                                // With a remote date a source is stale when its last import is
                                // strictly earlier; an equal time counts as fresh.
                                appRule.isHstUpt = lastCheck == null || lastCheck.getTime() < lastModified.toInstant().toEpochMilli();
                            }
                        }
                    }
                }
                ApiResult rst = new ApiResult();
                // Code 100 with an empty message is the starting result and stays unless an empty
                // download replaces it.
                rst.code = 100;
                rst.msgInfo = "";

                for (ListItem item : items) {
                    if (item instanceof LocalHostRuleItem) {
                        LocalHostRuleItem ruleItem = (LocalHostRuleItem) item;
                        // Disabled sources are skipped in both forced and normal updates.
                        if (!ruleItem.enabled.get()) {
                            continue;
                        }
                        if (forceRefresh || ruleItem.model.isHstUpt) {
                            String ruleUrl = ruleItem.model.packageName;
                            if (!StringUtils.isUrlPrefix(ruleUrl, "http")){
                                continue;
                            }

                            HttpResponse<ResponseBody> hostRules = HostsDownloader.download(ruleUrl);
                            // A failed or unsuccessful download is skipped without changing the
                            // result, so the other sources are still tried.
                            if (hostRules != null && hostRules.isSuccessful()) {
                                ResponseBody body = hostRules.body();
                                if (body == null) {
                                    // An empty body sets code 500 and stops the loop, so the
                                    // remaining sources are not fetched in this run.
                                    rst.code = 500;
                                    rst.msgInfo = "下载的内容为空...";
                                    break;
                                }
                                String hosts = body.string();
                                if (TextUtils.isEmpty(hosts)) {
                                    rst.code = 500;
                                    rst.msgInfo = "下载的内容为空...";
                                    break;
                                }
                                // Sources imported before an empty body keep their rules, and
                                // isRuleChanged stays true, so the proxy is still started in
                                // onResult.
                                addedCount += importHostsRules(hosts, ruleUrl);
                                isRuleChanged[0] = true;
                            }
                        }
                    }
                }
                return rst;
            }

            @Override
            protected void onResult(ApiResult rst) throws Exception {
                if (rst.isSuccess()) {
                    // A count toast is shown when rules were parsed; a source that downloaded but
                    // parsed to zero rules shows the up-to-date message instead.
                    if (addedCount > 0) {
                        ToastUtils.showText(BlockHostsListAct.this, getString(R.string.app_refresh_rules_success_count, addedCount));
                    } else if (isRuleChanged[0]) {
                        ToastUtils.showText(BlockHostsListAct.this, getString(R.string.ad_rules_is_latest));
                    }
                } else {
                    showResponseResult(rst);
                }
                if (isRuleChanged[0]) {
                    startProxyService();
                }
                // Reloading without a check shows the new update times and rule counts without
                // starting another network update.
                loadRules(false);
            }
        }.execute();
    }

    /**
     * Pull-to-refresh forces a download of every enabled http source, ignoring their dates.
     */
    @Override
    public void onRefresh() {
        //下拉后，检查规则在线的是否更新
        updateRulesFromNetwork(true);
    }

    @Override
    public void onScrolled(int dx, int dy) {

    }

    @Override
    public boolean onItemLongClick(View view, ListItem itemData) {

        // Long press on a source offers delete, cancel or copy; the method returns true for any
        // row, so the long press is always consumed.
        if (itemData instanceof LocalHostRuleItem) {
            final LocalHostRuleItem ruleItem = (LocalHostRuleItem) itemData;
            new AlertDialog.Builder(this).setMessage(R.string.ad_app_delete).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    // The source's AppsTable row is deleted by id, and its rules are deleted by
                    // package name and rule type, so both the row and its rules are removed.
                    DbTableHelper.removeWhere(AppsTable.tableName(), AppsTable._id.name(), "" + ruleItem.model.id);
                    RuleTableDao.deleteRules(ruleItem.model.packageName, ruleItem.model.ruleType);

                    // The row is removed from the adapter and from ruleItems, so a later filter
                    // does not bring it back.
                    adapter.removeItem(ruleItem);
                    ruleItems.remove(ruleItem);
                    startProxyService();
                }
            }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNeutralButton(R.string.hosts_sources_copy, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (manager != null) {
                        // Copies the source's package name, which for downloaded lists is the
                        // source URL.
                        manager.setPrimaryClip(ClipData.newPlainText("rules", ruleItem.model.packageName));
                    }
                    dialog.dismiss();
                }
            })
                    .create().show();
        }
        return true;
    }
}
