/*
 * Shows a searchable list of locally stored host-rule sources and lets the user toggle, open,
 * delete or copy each one. initView reads the type extra, wires the search box and list, then
 * loads sources from the database on a background thread. showHostRules fills both the adapter and
 * hostItems, the unfiltered master copy that filterHosts rebuilds the adapter from.
 * Pull-to-refresh either downloads each checked link source and stores its lines as rules, or
 * fetches rules through RulesApi, depending on hostType. Every load and refresh path ends in
 * finishLoading, and returning from the add screen reloads the list.
 */
package com.ixbevan.star.wars.ui.hosts;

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

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.db.AppDao;
import com.lorrivex.sunflower.assistant.db.DbHelper;
import com.lorrivex.sunflower.assistant.db.RuleDao;
import com.lorrivex.sunflower.assistant.db.table.AppTable;
import com.lorrivex.sunflower.assistant.model.ItemModel;
import com.lorrivex.sunflower.assistant.utils.ActivityStarter;
import com.lorrivex.sunflower.log.Logger;
import com.lorrivex.sunflower.recycler.listener.OnItemClickListener;
import com.lorrivex.sunflower.recycler.listener.OnItemLongClickListener;
import com.lorrivex.sunflower.recycler.listener.ViewItem;
import com.lorrivex.sunflower.task.SimpleTask;
import com.lorrivex.sunflower.ui.dialog.MessageDialogs;
import com.lorrivex.sunflower.view.BaseRecyclerAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.ItemViewFactory;
import com.lorrivex.sunflower.view.common.LayoutManagers;
import com.lorrivex.sunflower.view.common.ListDivider;
import com.lorrivex.sunflower.view.listener.RefreshListener;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.api.callback.ApiError;
import com.ixbevan.star.wars.api.callback.ResultCallback;
import com.ixbevan.star.wars.api.model.ApiResult;
import com.ixbevan.star.wars.api.model.ResponseData;
import com.ixbevan.star.wars.api.model.RulesResult;
import com.ixbevan.star.wars.api.service.HostsApi;
import com.ixbevan.star.wars.api.service.RulesApi;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.RuleInfo;
import com.ixbevan.star.wars.vm.AppItem;
import com.ixbevan.star.wars.vm.RuleItem;
import com.toolkit.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

/**
 * The activity is its own listener for refresh, item clicks, long clicks and API result callbacks,
 * so each of those paths runs against the fields below.
 */
public class HostsListAct extends BaseActivity implements
        RefreshListener, OnItemClickListener<ItemModel>, OnItemLongClickListener<ViewItem>,
        ResultCallback<ResponseData> {

    WrapperRecyclerView recyclerView;

    private BaseRecyclerAdapter<ItemModel> adapter;

    /**
     * Reset to false by finishLoading at the end of each database load and each refresh task.
     */
    public boolean loading = false;

    /**
     * Unfiltered list built by the last non-empty database load; filterHosts copies from it, and
     * long-click deletion removes from it and the adapter together so both stay in step.
     */
    List<ItemModel> hostItems = new ArrayList<>();

    private EditText searchInput;

    /**
     * Read from the intent extra in initView; 1 selects queryByType, the R.string.wf title and the
     * download refresh, any other value selects queryAllByType, the other title and the RulesApi
     * refresh. It is also forwarded to the add screen.
     */
    private int hostType = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set first because initSearch and initRecyclerView look up their views
        // in it.
        setContentView(R.layout.as);

        // hostType has to be known before loadHosts runs, since the background query branches on
        // it.
        hostType = getIntentExtra(Integer.class, "sp_host_mng_type_key").intValue();

        initSearch();
        initRecyclerView();
        // The search box and adapter are set up before the load so that showHostRules has an
        // adapter to fill when results arrive.
        loadHosts();
    }

    @Override
    public String getTitleText() {

        // The title follows the same type split as the load and refresh paths.
        if (hostType == 1) {
            return getString(R.string.wf);
        }

        return getString(R.string.w1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.o, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Opens the add screen with the same type key under request code 70; onActivityResult
        // reloads the list when that code comes back.
        if (itemId == R.id.bt) {
            Bundle bundle = new Bundle();
            bundle.putInt("sp_host_mng_type_key", hostType);
            startActivityForResult(new Intent(this, HostsAddAct.class)
                    .putExtras(bundle), 70);
        }
        return super.onOptionsItemSelected(item);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.mn);
        recyclerView.setLayoutManager(LayoutManagers.getInstance().linear(this));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.setRecyclerViewListener(this);
        recyclerView.addItemDecoration(new ListDivider(this, 1, true, true));
        adapter = new BaseRecyclerAdapter<ItemModel>() {
        };
        recyclerView.setEmptyView(getEmptyView());
        // Pull-to-refresh is turned on and triggers onRefresh; load-more stays off, and
        // finishLoading turns it off again after each load.
        recyclerView.enableRefresh();
        recyclerView.disableLoadMore();
        recyclerView.setAdapter(adapter);

        adapter.setItemViewFactory(new ItemViewFactory(this));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener((OnItemLongClickListener) this);
    }

    public void loadHosts() {
        // The database query runs in doInBackground and the list update in onPostExecute; execute
        // is called with no arguments, so params is empty and unused.
        new AsyncTask<Boolean, Void, List<AppInfo>>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected List<AppInfo> doInBackground(Boolean... params) {
                return loadHostRules(params);
            }

            @Override
            protected void onPostExecute(List<AppInfo> list) {
                showHostRules(list);
            }

            // Any exception from the DAO is swallowed and an empty list returned, so a failed
            // query looks the same as having no rows.
            protected List<AppInfo> loadHostRules(Boolean... params) {
                try {
                    if (hostType == 1) {
                        return AppDao.queryByType(30);
                    } else {
                        return AppDao.queryAllByType(30);
                    }
                } catch (Exception e) {
                }
                return new ArrayList<>();
            }

            protected void showHostRules(List<AppInfo> list) {
                // On an empty result the adapter and hostItems keep their previous contents;
                // finishLoading still runs so the refresh indicator stops.
                if (list.size() > 0) {
                    adapter.setShowEmpty(false);
                    adapter.clear();
                    hostItems.clear();
                    for (AppInfo app : list) {
                        AppItem appItem = new AppItem(app);
                        // Copies the source's stored rulesCount onto the item's count field.
                        appItem.count = app.rulesCount;
                        // Items are added with false inside the loop and a single adapter.refresh
                        // follows it.
                        adapter.add(appItem, false);
                        hostItems.add(appItem);
                    }
                    adapter.refresh();
                }
                finishLoading();
            }
        }.execute();
    }

    @Override
    public void onRefresh() {

        // Type 1 re-downloads the stored link sources; any other type fetches rules through
        // RulesApi.
        if (hostType == 1) {
            importRemoteHosts();
        } else {
            loadRemoteRules();
        }
    }


    @Override
    public void onItemClick(View view, ItemModel item) {
        // Tapping R.id.dk flips the checked state and writes it through. Example: checked true
        // becomes false, app.isEnable becomes false and is saved by package and type, every
        // in-memory RuleItem is unchecked, and RuleDao disables that source's rules. Any other tap
        // opens HostsRuleAct with the AppInfo under "app". These database writes run on the
        // calling thread.
        if (view.getId() == R.id.dk) {
            final AppItem appItem = (AppItem) item;
            appItem.checked.set(!appItem.checked.get());
            appItem.app.isEnable = appItem.checked.get();
            AppDao.updateEnable(appItem.app.packageName, appItem.app.ruleType,
                    appItem.app.isEnable);

            // The child rule items follow the parent so the in-memory state matches the RuleDao
            // update below.
            for (RuleItem hostRule : appItem.rules) {
                hostRule.checked.set(appItem.app.isEnable);
            }
            RuleDao.updateEnable(appItem.app.packageName, appItem.app.ruleType,
                    appItem.app.isEnable);
        } else {
            final AppItem appItem = (AppItem) item;

            Bundle bundle = new Bundle();
            bundle.putSerializable("app", appItem.app);
            ActivityStarter.start(this, HostsRuleAct.class, bundle);
        }
    }

    /**
     * Stops the loading indicator, ends the refresh and load-more states and keeps load-more
     * disabled.
     */
    public void finishLoading() {
        hideLoading();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.disableLoadMore();
        loading = false;
    }

    /**
     * Rebuilds the adapter from hostItems. An empty or null query restores every item; otherwise
     * the lowercased query is matched as a substring of appName for AppItems and of rule.ad for
     * RuleItems. Example: query "Ad" becomes "ad", and a source named "MyAdList" lowercases to
     * "myadlist" and is kept. Items with an empty name or ad never match a non-empty query.
     */
    public void filterHosts(String query) {
        adapter.clear();

        if (TextUtils.isEmpty(query)) {
            adapter.getItems().addAll(hostItems);
        } else {
            String queryLower = query.toLowerCase();

            for (ItemModel item : hostItems) {
                if (item instanceof AppItem) {
                    AppItem appItem = (AppItem) item;

                    if (!TextUtils.isEmpty(appItem.app.appName)
                            && appItem.app.appName.toLowerCase()
                            .contains(queryLower)) {
                        adapter.add(item);
                    }
                } else if (item instanceof RuleItem) {
                    RuleItem hostRuleItem = (RuleItem) item;
                    if (!TextUtils.isEmpty(hostRuleItem.rule.ad)
                            && hostRuleItem.rule.ad.toLowerCase().contains(
                            queryLower)) {
                        adapter.add(item);
                    }
                }
            }
        }
        adapter.refresh();
    }

    /**
     * Filters on every edit; only afterTextChanged does work.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String input = editable.toString();
            // Trimming runs only on non-empty input; all-space input trims to "", which
            // filterHosts treats as empty and shows the full list.
            if (!TextUtils.isEmpty(input)) {
                input = input.trim();
            }
            filterHosts(input);
        }
    };

    /**
     * The search key or IME_NULL runs the same trimmed filter and consumes the event; any other
     * action returns false so default handling goes on.
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_NULL) {
                String input = v.getText().toString();
                if (!TextUtils.isEmpty(input)) {
                    input = input.trim();
                }

                filterHosts(input);
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Both listeners call filterHosts, which uses the adapter created in initRecyclerView.
     */
    public void initSearch() {
        searchInput = findViewById(R.id.no);

        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);

    }

    /**
     * Fetches rules through RulesApi in doInBackground; on a successful result HostsApi.showRules
     * is handed this activity, otherwise the result is shown as a toast. onFinish ends the refresh
     * state; the local list is not reloaded here.
     */
    public void loadRemoteRules() {
        new SimpleTask<RulesResult>() {
            @Override
            protected void onSuccess(RulesResult response)
                    throws Exception {
                if (response.isSuccess()) {
                    HostsApi.showRules(HostsListAct.this);
                } else {
                    showResultToast(response);
                }
            }

            @Override
            protected RulesResult doInBackground()
                    throws Exception {
                return RulesApi.fetch();
            }

            @Override
            public void onFinish() {
                finishLoading();
            }
        }.execute();
    }

    /**
     * Downloads each checked link source and stores its lines as rules, reporting the total line
     * count in a toast.
     */
    public void importRemoteHosts() {
        new SimpleTask<ApiResult>() {
            private List<ItemModel> items;

            @Override
            protected void onStart() {
                // onStart resets the counter and copies the adapter's current items, so
                // doInBackground iterates a snapshot. Because the adapter reflects the search
                // filter, sources hidden by the filter are not downloaded.
                importedCount = 0;
                items = new ArrayList<>(adapter.getItems());
            }

            @Override
            protected ApiResult doInBackground() throws Exception {

                // The result starts with code 100 and an empty message and changes to 500 only
                // when a body is missing or empty, which also stops the loop; null or unsuccessful
                // responses are skipped without changing the result.
                ApiResult hostRuleResult = new ApiResult();
                hostRuleResult.code = 100;
                hostRuleResult.msgInfo = "";

                // Only checked entries whose name is a link are downloaded
                for (Iterator<ItemModel> iterator = items
                        .iterator(); iterator.hasNext(); ) {
                    ItemModel item = iterator.next();

                    if (!(item instanceof AppItem)) {
                        continue;
                    }

                    final AppItem appItem = (AppItem) item;
                    if (!appItem.checked.get()) {
                        continue;
                    }

                    // For these sources packageName holds the URL, as saveHostRules stores it.
                    String url = appItem.app.packageName;
                    if (!StringUtils.ˆ(url, "http")) {
                        continue;
                    }
                    Response<ResponseBody> responseBodyResponse = HostsApi.download(url);

                    if (responseBodyResponse == null
                            || !responseBodyResponse.isSuccessful()) {
                        continue;
                    }

                    ResponseBody responseBody = responseBodyResponse.body();
                    if (responseBody == null) {
                        hostRuleResult.code = 500;
                        hostRuleResult.msgInfo = "下载的内容为空...";
                        break;
                    }

                    // Reads the whole body into one string before splitting.
                    String text = responseBody.string();

                    if (TextUtils.isEmpty(text)) {
                        hostRuleResult.code = 500;
                        hostRuleResult.msgInfo = "下载的内容为空...";
                        break;
                    }
                    // Sources handled before a break keep their saved rules and count toward
                    // importedCount.
                    importedCount += saveHostRules(text, url);
                }

                return hostRuleResult;
            }

            @Override
            protected void onSuccess(ApiResult result)
                    throws Exception {
                // The toast formats importedCount into R.string.fg; example: two sources with 120
                // and 30 rule lines give 150.
                if (result.isSuccess()) {
                    ToastUtils
                            .show(HostsListAct.this, getString(R.string.fg, importedCount));
                } else {
                    showResultToast(result);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show(HostsListAct.this, e.getMessage());
            }

            // The list is not reloaded here, so rule counts shown on items change only after the
            // next loadHosts.
            @Override
            public void onFinish() {
                finishLoading();
            }

        }.execute();

    }

    /**
     * Shared between onStart, doInBackground and onSuccess of the import task, which resets it in
     * onStart.
     */
    int importedCount = 0;

    /**
     * Stores every non-empty line of the downloaded text that is not a "#" comment
     * as a rule of the given source, creating the source entry first if needed.
     */
    private int saveHostRules(String text, String url) {

        // Normalizing CRLF keeps a trailing carriage return off each stored rule; example:
        // "a\r\nb" becomes "a\nb" and splits into "a" and "b".
        if (text.contains("\r\n")) {
            text = text.replace("\r\n", "\n");
        }

        // split drops trailing empty strings; blank lines in between are skipped below. Lines are
        // not trimmed, so " # x" with a leading space is stored as a rule.
        String[] lines = text.split("\n");
        List<RuleInfo> hostRules = new ArrayList<>();

        // The source row is created before its rules, and only when no row of type 30 exists for
        // this URL yet. Importing the same URL again reuses that row and replaces its stored
        // rules.
        if (AppDao.find(url, 30) == null) {

            AppInfo rule = new AppInfo();
            rule.packageName = url;
            rule.appName = url;
            rule.ruleType = 30;
            AppDao.insert(rule);
        }

        for (String line : lines) {
            if (TextUtils.isEmpty(line)) {
                continue;
            }

            if (line.startsWith("#")) {
                continue;
            }

            // Each rule is tied to its source by setting pkg and name to the URL with type 30, and
            // starts enabled.
            RuleInfo hostRule = new RuleInfo();
            hostRule.pkg = url;
            hostRule.name = url;
            hostRule.ruleType = 30;

            hostRule.ad = line;
            hostRule.isEnable = true;
            hostRules.add(hostRule);
        }

        // With no rule lines the existing stored rules stay and 0 is returned, while the source
        // row created above is kept. Otherwise delete and insert run in one transaction:
        // setTransactionSuccessful is reached only if both succeed, and endTransaction in finally
        // closes it either way, with any exception passing on to the import task.
        if (hostRules.size() > 0) {
            DbHelper.getDatabase().beginTransaction();

            try {
                RuleDao.delete(url, 30);
                RuleDao.insertAll(hostRules);
                DbHelper.getDatabase().setTransactionSuccessful();
            } finally {
                DbHelper.getDatabase().endTransaction();
            }
        }
        return hostRules.size();
    }

    /**
     * Resolves a message for the link data through AppDao.getMessage and shows it in a dialog only
     * when non-empty.
     */
    @Override
    public void onLinkClicked(ResponseData linkList) {
        String url = AppDao.getMessage(this, linkList);
        if (!TextUtils.isEmpty(url)) {
            MessageDialogs.show(this, url);
        }
    }

    @Override
    public void onErrorReported(ApiError error) {
        // The error is logged and then shown in a dialog.
        Logger.d(error.toString());
        MessageDialogs.show(this, error.toString());
    }

    @Override
    public void onRetry() {
        // Retrying reloads only the local database list.
        loadHosts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 69 and 70 both reload; this class sends only 70. resultCode is not checked, so the
        // reload happens even when the add screen is cancelled.
        switch (requestCode) {
            case 69:
            case 70:
                loadHosts();
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View view, ViewItem item) {
        // Only AppItems get the dialog, but true is returned for every item, so the long click is
        // always consumed.
        if (item instanceof AppItem) {
            final AppItem appItem = (AppItem) item;
            new AlertDialog.Builder(this).setMessage(R.string.ah)
                    .setPositiveButton(R.string.il, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Removes the source row by its id as a string, then its rules by
                            // package and type, then the item from both in-memory lists so the
                            // next filter does not bring it back.
                            AppDao.delete(AppTable.tableName(), AppTable._id.name(),
                                    appItem.app.id + "");
                            RuleDao.delete(appItem.app.packageName, appItem.app.ruleType);
                            adapter.remove(appItem);
                            hostItems.remove(appItem);
                        }
                    })
                    .setNegativeButton(R.string.i_, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton(R.string.lj,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Copies the source URL under the label "rules"; the null
                                    // check covers a missing clipboard service.
                                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    if (cmb != null) {
                                        cmb.setPrimaryClip(ClipData.newPlainText("rules",
                                                appItem.app.packageName));
                                    }
                                    dialog.dismiss();
                                }
                            }).create().show();
        }
        return true;
    }

    /**
     * Left empty: load-more is disabled, so this list has no paging.
     */
    @Override
    public void onPageChanged(int page, int totalPage) {

    }
}
