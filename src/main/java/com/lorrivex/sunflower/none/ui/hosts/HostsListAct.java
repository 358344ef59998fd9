/*
 * Shows hosts rule groups (AppRule rows of rule type 30) from the local database, lets the user
 * search, toggle, open, delete or copy each group, and refreshes them on pull-down. loadRules
 * queries the groups on a background thread, wraps each one in a LocalHostRuleItem and puts it
 * into both the master list `rules` and the adapter. filterRules then rebuilds the adapter from
 * `rules`. The `type` extra, read in initLayout before the first load, picks the query, the title
 * and the refresh path: 1 re-downloads remote hosts files through importRules, and any other value
 * checks the license and then reloads.
 */
package com.lorrivex.sunflower.none.ui.hosts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import app.common.ToastUtils;
import app.db.AppRuleDao;
import app.db.DbManager;
import app.db.RuleTableDao;
import app.ui.rules.LocalHostDomainItem;
import app.ui.rules.LocalHostRuleItem;

import items.ListItem;

import text.StringUtils;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;

import adapter.BaseAdapter;

import recycler.DividerDecoration;
import recycler.ItemClickListener;
import recycler.LayoutFactory;

import com.lorrivex.sunflower.view.listener.RecyclerViewListener;

import api.ApiResult;
import app.license.LicenseInfo;

import api.AccountApi;
import download.HostsDownloader;

import task.BackgroundTask;

import http.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * The activity itself receives item clicks, pull-to-refresh and scroll events; initRecyclerView
 * registers it with both the adapter and the recycler wrapper.
 */
public class HostsListAct extends BaseActivity implements OnItemClickListener<ListItem>, RecyclerViewListener, ItemLoader<ListItem> {

    private EditText searchInput;
    WrapperRecyclerView recyclerView;
    private BaseAdapter<ListItem> adapter;
    public boolean loading = false;

    /**
     * Master, unfiltered copy of the loaded items. filterRules always refills the adapter from
     * this list, so loads and deletes must update it along with the adapter, or removed groups
     * come back after the next search.
     */
    List<ListItem> rules = new ArrayList<>();
    /**
     * Chooses the data source and behaviour: 1 uses loadHttpRulesCount, the third-party title and
     * refreshRemoteRules; any other value uses loadAppRulesWithCount and refreshRules.
     */
    private int type = 0;

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(LayoutFactory.getInstance().createLayoutManager(this));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        // Registering here is what routes pull-to-refresh to onRefresh and scrolling to
        // onScrolled.
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerDecoration(this, 1, true, true));


        adapter = new BaseAdapter<ListItem>() {
        };
        //空白视图
        recyclerView.setEmptyView(getNoContentView());
        recyclerView.enableRefresh();
        recyclerView.showContent();
        recyclerView.setAdapter(adapter);
        //按钮点击事件
        adapter.setItemClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener(this);
        adapter.setActionListener(this);
    }


    /**
     * Stores one downloaded hosts file as rules of the group keyed by packageName, and returns how
     * many rules were saved. For example "a.com\r\n#x\r\n\r\nb.com" becomes the lines a.com, #x,
     * "" and b.com; the comment and the blank line are dropped, so 2 rules are saved. Lines are
     * not trimmed, so " #x" with a leading space is kept as a rule. The group row is created even
     * when no line qualifies.
     */
    private int importRules(String rules, String packageName) {
        List<AdRuleInfo> adRules = new ArrayList<>();

        // Without this step every line would end in '\r', and that character would be stored as
        // part of the domain.
        if (rules.contains("\r\n")) { // Normalize Windows line endings
            rules = rules.replace("\r\n", "\n");
        }

        String[] lines = rules.split("\n");

        // Looks up an existing group for this source and type 30 first, so repeated refreshes
        // reuse the same group instead of adding new ones.
        AppRule rule = AppRuleDao.findAppRule(packageName, 30);
        if (rule == null) {
            //站点分组
            rule = new AppRule();
            rule.packageName = packageName;
            rule.appName = packageName;
            rule.ruleType = 30;
            AppRuleDao.upsertAppRule(rule);
        }

        //解析域名
        for (String line : lines) {
            if (!TextUtils.isEmpty(line) && !line.startsWith("#")) {
                AdRuleInfo info = new AdRuleInfo();
                info.pkg = packageName;
                info.name = packageName;
                info.ruleType = 30;
                info.ad = line;
                info.isEnable = true;
                adRules.add(info);
            }
        }


        // setTransactionSuccessful is reached only when saveRules returns normally. The finally
        // block still ends the transaction if saveRules throws, so the batch is stored as a unit.
        if (adRules.size() > 0) {
            DbManager.getDatabase().beginTransaction();
            try {
                RuleTableDao.saveRules(adRules);
                DbManager.getDatabase().setTransactionSuccessful();
            } finally {
                DbManager.getDatabase().endTransaction();
            }
        }
        return adRules.size();
    }

    @Override
    public void onActivityResult(int requestCode, int i2, Intent intent) {
        super.onActivityResult(requestCode, i2, intent);
        // Either request code reloads the list, whatever the result code is; 70 is the one this
        // activity sends when it opens HostsAddAct.
        if (requestCode == 69 || requestCode == 70) {
            loadRules();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_local_host_manager, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.app_rules_add) {
            Bundle bundle = new Bundle();
            // Passes the current type on, so the add screen works on the same kind of group that
            // this list shows.
            bundle.putInt("sp_host_mng_type_key", type);
            startActivityForResult(new Intent(this, HostsAddAct.class).putExtras(bundle), 70);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getAppName() {
        return type == 1 ? getString(R.string.wu_kong_third_party_host_system_label) : getString(R.string.wu_kong_host_system_label);
    }


    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.act_local_hosts_list);
        // Must be set before loadRules below, because the background query branches on it.
        this.type = getExtra(Integer.class, "sp_host_mng_type_key");
        initSearchInput();
        initRecyclerView();
        loadRules();
    }


    public void initSearchInput() {
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
    }


    @Override
    public void onItemClick(View view, ListItem item) {
        // The checkbox flips the whole group. It stores the new state on the group row, mirrors it
        // into every child item's flag, and then sets it on all of that group's rules. Both
        // branches cast to LocalHostRuleItem, the only item type that loadRules adds.
        if (view.getId() == R.id.cb_status) {
            LocalHostRuleItem rule = (LocalHostRuleItem) item;
            //当前应用的所有规则 全部改变
            rule.enabled.set(!rule.enabled.get());
            rule.model.isEnable = rule.enabled.get();
            AppRuleDao.setEnabledTimed(rule.model.packageName, rule.model.ruleType, rule.model.isEnable);
            for (LocalHostDomainItem item1 : rule.children) {
                item1.enabled.set(rule.model.isEnable);
            }
            RuleTableDao.setRulesEnabled(rule.model.packageName, rule.model.ruleType, rule.model.isEnable);
        } else {
            // Any other click opens the group's detail screen, with the model passed as the
            // serializable extra "app".
            LocalHostRuleItem rule = (LocalHostRuleItem) item;
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", rule.model);
            IntentHelper.startActivityWithExtras(this, HostsRuleAct.class, bundle);
        }
    }

    /**
     * An empty keyword restores every item. Otherwise it keeps items whose name contains the
     * keyword, ignoring case: appName for groups, the domain text `ad` for domain items. For
     * example, "Host" becomes "host" and matches a group named "MyHosts". Items with an empty name
     * never match a non-empty keyword.
     */
    public void filterRules(String keyword) {
        adapter.clear();
        if (TextUtils.isEmpty(keyword)) {
            // Adds straight into the adapter's backing list; the single notify at the end redraws
            // the view.
            adapter.getData().addAll(rules);
        } else {
            keyword = keyword.toLowerCase();
            for (ListItem i : rules) {
                if (i instanceof LocalHostRuleItem) {
                    LocalHostRuleItem rule = (LocalHostRuleItem) i;
                    if (!TextUtils.isEmpty(rule.model.appName) && rule.model.appName.toLowerCase().contains(keyword)) {
                        adapter.addItem(i);
                    }
                } else if (i instanceof LocalHostDomainItem) {
                    LocalHostDomainItem item = (LocalHostDomainItem) i;
                    if (!TextUtils.isEmpty(item.model.ad) && item.model.ad.toLowerCase().contains(keyword)) {
                        adapter.addItem(i);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void loadRules() {
        AsyncTask<Boolean, Integer, List<AppRule>> task = new AsyncTask<Boolean, Integer, List<AppRule>>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected List<AppRule> doInBackground(Boolean... params) {
                try {
                    // Any exception turns into an empty list, so onPostExecute still runs and
                    // onRulesLoaded still stops the refresh indicator.
                    return type == 1 ? AppRuleDao.loadHttpRulesCount(30) : AppRuleDao.loadAppRulesWithCount(30);
                } catch (Exception e) {
                    return new ArrayList<>();
                }
            }

            @Override
            protected void onPostExecute(List<AppRule> result) {
                // Both lists are cleared even when the result is empty, so groups deleted
                // elsewhere disappear from the screen.
                rules.clear();
                adapter.clear();
                if (result.size() > 0) {
                    adapter.setLoadEnabled(false);

                    for (AppRule appRule : result) {
                        LocalHostRuleItem rule = new LocalHostRuleItem(appRule);
                        // The per-group rule count comes from the query itself; the child rules
                        // are not loaded here.
                        rule.childCount = appRule.rulesCount;
                        adapter.addItem(rule, false);
                        rules.add(rule);
                    }
                    // One notify after the loop, instead of one per added group.
                    adapter.notifyDataSetChanged();
                }
                onRulesLoaded();
            }
        };


        task.execute();
    }

    /**
     * Shared ending for a load and for a remote refresh: it hides the loading state and the
     * pull-to-refresh indicator, and resets `loading`.
     */
    public void onRulesLoaded() {
        dismissLoading();
        recyclerView.stopRefresh();
        recyclerView.hideEmpty();
        recyclerView.showContent();
        loading = false;
    }


    /**
     * Fetches the license off the main thread and reloads only when it is valid; otherwise the
     * failure result is shown.
     */
    public void refreshRules() {
        BackgroundTask task = new BackgroundTask<LicenseInfo>() {

            @Override
            protected LicenseInfo doInBackground() throws Exception {
                return AccountApi.fetchLicense();
            }

            @Override
            protected void onResult(LicenseInfo result) throws Exception {
                if (result.isValid()) {
                    loadRules();
                } else {
                    showResponseResult(result);
                }
            }
        };
        task.execute();
    }

    /**
     * Shared by the refresh task: reset in onStart, increased on the background thread, then read
     * in onResult for the toast.
     */
    int successCount = 0;

    public void refreshRemoteRules() {
        // The copy gives the background loop its own list, not the adapter's live one. Because it
        // is taken from the adapter, only the groups shown under the current search filter are
        // refreshed.
        final List<ListItem> items = new ArrayList<>(adapter.getData());
        BackgroundTask task = new BackgroundTask<ApiResult>() {

            @Override
            public void onComplete() {
                onRulesLoaded();
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showText(HostsListAct.this, e.getMessage());
            }

            @Override
            protected void onStart() {
                successCount = 0;
            }

            @Override
            protected ApiResult doInBackground() throws Exception {
                ApiResult apiResult = new ApiResult();
                // Starts at code 100. The first empty download switches it to 500 with a message
                // and stops the loop, but sources imported before that stay saved.
                apiResult.code = 100;
                apiResult.msgInfo = "";

                for (ListItem item : items) {
                    if (item instanceof LocalHostRuleItem) {
                        LocalHostRuleItem rule = (LocalHostRuleItem) item;
                        if (!rule.enabled.get()) {
                            continue;
                        }

                        // For these groups the package name holds the source URL; a group whose
                        // name does not start with "http" cannot be downloaded, so it is skipped.
                        String url = rule.model.packageName;
                        if (!StringUtils.startsWith(url, "http")) {
                            continue;
                        }
                        HttpResponse<ResponseBody> response = HostsDownloader.download(url);
                        // A null or unsuccessful response is skipped silently and does not change
                        // the result code.
                        if (response != null && response.isSuccessful()) {
                            ResponseBody body = response.getBody();
                            if (body == null) {
                                apiResult.code = 500;
                                apiResult.msgInfo = "下载的内容为空...";
                                break;
                            }

                            // Reads the whole response body into memory as one string before
                            // parsing.
                            String content = body.string();
                            if (TextUtils.isEmpty(content)) {
                                apiResult.code = 500;
                                apiResult.msgInfo = "下载的内容为空...";
                                break;
                            }

                            // Adds to the group's existing rules and sums across sources. For
                            // example, two sources with 3 and 5 valid lines make the toast report
                            // 8.
                            int count = importRules(content, url);
                            successCount += count;
                        }
                    }
                }
                return apiResult;
            }

            @Override
            protected void onResult(ApiResult result) throws Exception {
                if (result.isSuccess()) {
                    ToastUtils.showText(HostsListAct.this, getString(R.string.app_refresh_rules_success_count, successCount));
                } else {
                    showResponseResult(result);
                }
            }
        };
        task.execute();
    }

    @Override
    public void onRefresh() {
        // Type 1 re-downloads every enabled URL source; any other type just checks the license and
        // reloads from the database.
        if (type == 1) {
            refreshRemoteRules();
        } else {
            refreshRules();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {

    }


    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Filters again on every edit, using the trimmed text, so leading or trailing spaces never
        // stop a match.
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) text = text.trim();
            filterRules(text);
        }
    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // IME_NULL also covers the Enter key; returning true consumes the action so the
            // keyboard does nothing more with it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String text = v.getText().toString();
                if (!TextUtils.isEmpty(text)) text = text.trim();
                filterRules(text);
                return true;
            }

            return false;
        }
    };

    @Override
    public boolean onItemLongClick(View view, final ListItem item) {
        if (item instanceof LocalHostRuleItem) {
            final LocalHostRuleItem rule = (LocalHostRuleItem) item;

            new AlertDialog.Builder(this)
                    .setMessage(R.string.ad_app_delete)
                    .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Deletes the group row by its id, given as a string, and then all
                            // rules stored under its package name and type. Removing the item from
                            // both lists keeps a later search from showing it again.
                            DbTableHelper.removeWhere(AppsTable.tableName(), AppsTable._id.name(), rule.model.id + "");
                            RuleTableDao.deleteRules(rule.model.packageName, rule.model.ruleType);
                            adapter.removeItem(rule);
                            rules.remove(rule);
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNeutralButton(R.string.hosts_sources_copy, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the package name, which for URL groups is the download address, as
                    // plain text labelled "rules".
                    if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("rules", rule.model.packageName));
                    dialog.dismiss();
                }
            }).create().show();
        }
        return true;
    }
}
