/*
 * Shows a list of apps with host-blocking rules. A background query loads each app into an AppItem
 * row that goes into both the adapter and allItems, and allItems stays the full master copy for
 * the search box. Typing or pressing search rebuilds the adapter from allItems by a
 * case-insensitive substring match. Tapping a row opens that app's rules, tapping its R.id.dk
 * child flips the app's enabled state and starts the proxy service, and a long press offers delete
 * or copying the package name. Pull-to-refresh either reloads from the database or goes through an
 * account check before asking for VPN permission.
 */
package com.ixbevan.star.wars.ui.proxy;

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

import com.lorrivex.sunflower.adapter.base.ItemEntry;
import com.lorrivex.sunflower.adapter.base.OnItemClickListener;
import com.lorrivex.sunflower.adapter.base.OnItemLongClickListener;
import com.lorrivex.sunflower.assistant.access.AccessibilityChecker;
import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.db.AppDatabase;
import com.lorrivex.sunflower.assistant.db.StatisticsCleaner;
import com.lorrivex.sunflower.assistant.db.table.RuleTable;
import com.lorrivex.sunflower.assistant.model.HostListItem;
import com.lorrivex.sunflower.assistant.nav.ActivityLauncher;
import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.proxy.ProxyCommand;
import com.lorrivex.sunflower.log.LogUtil;
import com.lorrivex.sunflower.task.AsyncJob;
import com.lorrivex.sunflower.utils.ui.ToastUtils;
import com.lorrivex.sunflower.view.ItemAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.DividerItemDecoration;
import com.lorrivex.sunflower.view.common.ItemClickListener;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.listener.RecyclerViewListener;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.item.AppItem;
import com.ixbevan.star.wars.item.HostRuleItem;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.UserManager;
import com.ixbevan.star.wars.net.api.AccountApi;
import com.ixbevan.star.wars.net.api.HostsDownloader;
import com.ixbevan.star.wars.net.callback.ActionCallback;
import com.ixbevan.star.wars.net.callback.ErrorInfo;
import com.ixbevan.star.wars.net.response.ActiveResponse;
import com.ixbevan.star.wars.net.response.LinkTarget;
import com.ixbevan.star.wars.tabs.Tab0MainAct;

import java.util.ArrayList;
import java.util.List;

public class BlockHostsListAct extends BaseActivity implements RecyclerViewListener, OnItemClickListener<HostListItem>, OnItemLongClickListener<ItemEntry>, ActionCallback<LinkTarget> {
    WrapperRecyclerView recyclerView;
    public int page = 1;
    public int pageSize = 10;
    public boolean loading = false;
    private EditText searchEditText;
    /**
     * Master list of every loaded row, which filterItems always rebuilds the adapter from; rows
     * must be added to or removed from both lists together, or the next search would bring back a
     * deleted row or hide a new one.
     */
    List<HostListItem> allItems = new ArrayList<>();

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Filters on every edit; trimming only a non-empty string still turns a
            // whitespace-only query into "", e.g. "  " becomes "" and filterItems then shows every
            // row.
            String text = s.toString();
            if (!TextUtils.isEmpty(text)) {
                text = text.trim();
            }
            filterItems(text);
        }
    };
    private ItemAdapter<HostListItem> adapter;
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // IME_NULL is the action reported for the Enter key, so both it and the soft
            // keyboard's search action filter; returning true consumes the event, anything else is
            // left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String text = v.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    text = text.trim();
                }
                filterItems(text);
                handled = true;
            }
            return handled;
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.as);

        // Order matters: initRecyclerView must create the adapter before loadData, because
        // applyApps and filterItems write straight into it.
        initSearchView();
        initRecyclerView();
        loadData();

    }

    @Override
    public String getTitleText() {
        return getString(R.string.q9);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.c, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bp:
                // Both menu screens use request code 70, which onActivityResult answers with
                // loadData.
                startActivityForResult(new Intent(this, BlockSearchHostsAct.class), 70);
                return true;
            case R.id.bt:
                startActivityForResult(new Intent(this, BlockHostsAddAct.class), 70);
                // falls through to the default handling
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initRecyclerView() {
        recyclerView = (WrapperRecyclerView) findViewById(R.id.mn);
        // The list is given an empty view, refresh support and this activity as its
        // RecyclerViewListener, so pull-to-refresh lands in onRefresh.
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().create(this));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, true, true));
        adapter = new ItemAdapter<HostListItem>() {
        };
        recyclerView.setEmptyView(getEmptyView());
        recyclerView.enableRefresh();
        recyclerView.updateState();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    public void loadData() {
        // The database read runs on AsyncTask's background thread, and onPostExecute then fills
        // the adapter on the main thread, where view changes are allowed.
        new AsyncTask<Boolean, Integer, List<AppInfo>>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected List<AppInfo> doInBackground(Boolean... params) {
                return fetchApps(params);
            }

            @Override
            protected void onPostExecute(List<AppInfo> apps) {
                applyApps(apps);
            }

            protected List<AppInfo> fetchApps(Boolean... params) {
                try {
                    // Any exception becomes an empty list, so applyApps never receives null and
                    // loading still finishes with the empty view shown.
                    return AppDatabase.queryApps(40);
                } catch (Exception e) {
                    return new ArrayList<>();
                }
            }

            protected void applyApps(List<AppInfo> apps) {
                if (apps.size() > 0) {
                    // Notifications are held back while rows are added, so the list redraws once
                    // at notifyChanged instead of once per item.
                    adapter.setNotifyEnabled(false);
                    adapter.clear();
                    allItems.clear();
                    for (AppInfo appInfo : apps) {
                        AppItem appItem = new AppItem(appInfo);
                        appItem.ruleCount = appInfo.rulesCount;
                        adapter.addItem(appItem, false);
                        allItems.add(appItem);
                    }
                    adapter.notifyChanged();
                }
                // Runs whether or not any rows came back, so the refresh spinner and loading flag
                // are always reset after a load.
                finishLoading();
            }
        }.execute();
    }

    @Override
    public void onRefresh() {
        // Only when accessibility is enabled and the user is logged in does refresh take the
        // account and VPN path; that path does not call loadData itself.
        if (AccessibilityChecker.isEnabled() && UserManager.isLoggedIn()) {
            checkVpnPermission();
        } else {
            loadData();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {

    }

    @Override
    public void onItemChildClick(View childView, HostListItem item) {
        // The default branch comes first in the source but, as in any Java switch, runs only when
        // no case matches: every other child opens BlockHostsRuleAct with the app's AppInfo under
        // the "app" key.
        switch (childView.getId()) {
            default:
                AppItem app = (AppItem) item;
                Bundle bundle = new Bundle();
                bundle.putSerializable("app", app.appInfo);
                ActivityLauncher.launch(this, BlockHostsRuleAct.class, bundle);
                break;
            case R.id.dk:
                AppItem appItem = (AppItem) item;
                // The observable flag, AppInfo, database row, every child HostRuleItem and the
                // statistics all get the same new value, so screen and stored state agree before
                // the proxy service is asked to start.
                appItem.enabled.set(!appItem.enabled.get());
                appItem.appInfo.isEnable = appItem.enabled.get();
                AppDatabase.setRuleEnabled(appItem.appInfo.packageName, appItem.appInfo.ruleType, appItem.appInfo.isEnable);
                for (HostRuleItem hostRuleItem : appItem.rules) {
                    hostRuleItem.enabled.set(appItem.appInfo.isEnable);
                }
                StatisticsCleaner.updateStats(appItem.appInfo.packageName, appItem.appInfo.ruleType, appItem.appInfo.isEnable);
                startProxyService();
                break;
        }
    }

    public void finishLoading() {
        hideLoading();
        recyclerView.stopRefresh();
        recyclerView.setLoadingComplete();
        recyclerView.updateState();
        loading = false;
    }

    /**
     * Rebuilds the adapter from allItems: AppItem rows match on appName and HostRuleItem rows on
     * rule.ad, both lowercased, so the query "Chr" matches "chrome". Rows with empty text or of
     * other types never match, and an empty query copies every row across.
     */
    public void filterItems(String query) {
        adapter.clear();
        if (TextUtils.isEmpty(query)) {
            adapter.getItems().addAll(allItems);
        } else {
            query = query.toLowerCase();
            for (HostListItem item : allItems) {
                if (item instanceof AppItem) {
                    AppItem appItem = (AppItem) item;
                    if (!TextUtils.isEmpty(appItem.appInfo.appName) && appItem.appInfo.appName.toLowerCase().contains(query)) {
                        adapter.addItem(item);
                    }
                } else if (item instanceof HostRuleItem) {
                    HostRuleItem ruleItem = (HostRuleItem) item;
                    if (!TextUtils.isEmpty(ruleItem.rule.ad) && ruleItem.rule.ad.toLowerCase().contains(query)) {
                        adapter.addItem(item);
                    }
                }
            }
        }
        // One notify after the rebuild, covering both the cleared and the refilled list.
        adapter.notifyChanged();
    }

    public void initSearchView() {
        searchEditText = (EditText) findViewById(R.id.no);
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
    }

    @Override
    public void onError(ErrorInfo info) {
        // The ErrorInfo text is both logged and shown to the user as a toast.
        LogUtil.log(info.toString());
        ToastUtils.showToast(this, info.toString());
    }

    @Override
    public void onRetry() {
        // Retrying repeats the same database load as the first open.
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code triggers a reload, and resultCode is not checked, so returning from
        // a cancelled screen reloads too.
        if (requestCode == 69 || requestCode == 70) {
            loadData();
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, ItemEntry item) {
        // Only AppItem rows get the dialog, but every long press returns true, so the event is
        // always consumed.
        if (item instanceof AppItem) {
            AppItem appItem = (AppItem) item;
            new AlertDialog.Builder(this).ʼ(R.string.ah).ʻ(R.string.il, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Passes RuleTable's name, its _id column and the app's id as text to
                    // updateColumn, clears the app's statistics, removes the row from both lists
                    // so a later search cannot restore it, then calls
                    // AndroidApp.updateAdProxyPending.
                    AppDatabase.updateColumn(RuleTable.getTableName(), RuleTable._id.name(), appItem.appInfo.id + "");
                    StatisticsCleaner.clearStats(appItem.appInfo.packageName, appItem.appInfo.ruleType);
                    adapter.removeItem(appItem);
                    allItems.remove(appItem);
                    AndroidApp.updateAdProxyPending();
                }
            }).ʼ(R.string.i_, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).ʽ(R.string.lj, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // getSystemService may return null, in which case nothing is copied; otherwise
                    // the clip holds the package name under the label "rules".
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText("rules", appItem.appInfo.packageName);
                        clipboard.setPrimaryClip(clip);
                    }
                    dialog.dismiss();
                }
            }).ʼ().show();
        }
        return true;
    }

    private void startProxyService() {
        // No start request is sent while serviceState equals 6; otherwise the intent carries the
        // START ordinal under "COMMAND" and a PendingIntent that opens Tab0MainAct under
        // "NOTIFICATION_INTENT".
        if (AdProxyService.serviceState != 6) {
            Intent intent = new Intent(this, AdProxyService.class);
            intent.putExtra("COMMAND", ProxyCommand.START.ordinal());
            Intent mainAct = new Intent(this, Tab0MainAct.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainAct, 0);
            intent.putExtra("NOTIFICATION_INTENT", pendingIntent);
            // From API 26 a background start needs startForegroundService, after which the service
            // must call startForeground within a few seconds; older releases use plain
            // startService.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    /**
     * fetchActive runs off the main thread through AsyncJob, and onResult casts the result back to
     * ActiveResponse before acting on it.
     */
    public void checkVpnPermission() {
        new AsyncJob() {
            @Override
            protected Object doInBackground() throws Exception {
                return loadActiveResponse();
            }

            @Override
            protected void onResult(Object result) throws Exception {
                handleResponse((ActiveResponse) result);
            }

            protected ActiveResponse loadActiveResponse() throws Exception {
                return AccountApi.fetchActive();
            }

            protected void handleResponse(ActiveResponse u) throws Exception {
                // An active account goes on to request VPN permission with this activity; any
                // other response is passed to onActiveResponse instead.
                if (u.isActive()) {
                    HostsDownloader.requestVpnPermission(BlockHostsListAct.this);
                } else {
                    onActiveResponse(u);
                }
            }
        }.execute();
    }

    @Override
    public void showResult(LinkTarget result) {
        // A toast appears only when toMessage returns non-empty text; an empty or null message
        // shows nothing.
        String msg = AppDatabase.toMessage(this, result);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(this, msg);
        }
    }
}
