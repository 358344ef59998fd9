/*
 * Lists installed apps so the user can pick one, which goes back to the caller as an AppEntry
 * under the "app" extra. A background AsyncTask loads apps through PackageUtils, leaves out
 * packages that AppRuleDao already lists for ruleType, and stores the result in allApps. appList,
 * the list given to the adapter, is cleared and refilled after each load and on each search. The
 * menu toggle adds or removes system apps and reloads.
 */
package com.lorrivex.sunflower.none.ui;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.config.Constants;
import app.db.AppRuleDao;
import com.lorrivex.sunflower.assistant.entity.AppEntry;
import com.lorrivex.sunflower.assistant.model.AppItem;
import com.lorrivex.sunflower.assistant.utils.PackageUtils;
import app.common.ToastUtils;
import com.lorrivex.sunflower.ui.adapter.AppAdapter;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;

import ItemListeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AppsActivity extends BaseActivity implements OnItemClickListener<AppItem> {
    AppAdapter adapter;
    EditText searchEdit;
    MenuItem filterMenuItem;

    /**
     * The adapter is built with this list object, which is only changed in place; allApps, by
     * contrast, is replaced after each load.
     */
    List<AppItem> appList = new ArrayList<>();
    List<AppItem> allApps = new ArrayList<>();
    /**
     * Read once when the activity is created; the menu toggle changes only this field.
     */
    boolean showSystemApps = AndroidApp.isShowSystemApps();
    /**
     * Selects which AppRuleDao package set is excluded from the list.
     */
    int ruleType = -1;

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String query = s.toString();
            if (!TextUtils.isEmpty(query)) {
                query = query.trim();
            }
            filterApps(query);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only action ids 3 and 0 are handled; other ids return false so the editor's default
            // handling runs.
            if (actionId != 3 && actionId != 0) {
                return false;
            }
            String query = v.getText().toString();
            if (!TextUtils.isEmpty(query)) {
                query = query.trim();
            }
            filterApps(query);
            return true;
        }
    };

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A missing extra also comes back as -1, so null arrives only when there is no intent or
        // reading fails.
        Integer extraRuleType = getIntentExtra(Integer.class, "app_rule_type");
        if (extraRuleType != null) {
            this.ruleType = extraRuleType.intValue();
        }
        setContentView(R.layout.a4);
        this.searchEdit = (EditText) findViewById(R.id.no);
        this.searchEdit.addTextChangedListener(this.searchWatcher);
        this.searchEdit.setOnEditorActionListener(this.editorActionListener);
        RecyclerView recylerView = (RecyclerView) findViewById(R.id.n4);
        recylerView.addItemDecoration(new DividerItemDecoration(this, 1));
        this.adapter = new AppAdapter(this.appList);
        this.adapter.setOnItemClickListener(this);
        recylerView.setAdapter(this.adapter);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.gk);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate has completed, by which time initViews has created the adapter that
        // showLoadedApps notifies.
        super.onPostCreate(savedInstanceState);
        loadApps();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.d, menu);
        this.filterMenuItem = menu.findItem(R.id.b_);
        this.filterMenuItem.setChecked(this.showSystemApps);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.b_) {
            return super.onOptionsItemSelected(item);
        }
        // The reload queries PackageUtils with the new setting, but the current search text is not
        // applied again, because the list is reset to every loaded app.
        this.showSystemApps = !this.showSystemApps;
        this.filterMenuItem.setChecked(this.showSystemApps);
        loadApps();
        return true;
    }

    @Override
    public void onItemClick(View view, AppItem appItem) {
        // Only enabled entries are returned; otherwise a toast names the app and the screen stays
        // open.
        if (appItem.entry.isEnable) {
            Intent intent = new Intent();
            // The splash activity is looked up only when the entry lacks one, while homeAct is
            // recomputed on every pick.
            if (TextUtils.isEmpty(appItem.entry.splashName)) {
                appItem.entry.splashName = PackageUtils.getSplashActivity(getPackageManager(), appItem.entry.packageName);
            }
            appItem.entry.homeAct = PackageUtils.getHomeActivity(getPackageManager(), appItem.entry.packageName);
            intent.putExtra("app", appItem.entry);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        ToastUtils.showText(this, getString(R.string.ai, appItem.entry.appName));
    }

    private void loadApps() {
        // onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker
        // thread; the dialog is shown after Constants.LOADING_TIME and hidden in showLoadedApps.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return loadInstalledApps((Boolean[]) params);
            }

            @Override
            protected void onPostExecute(Object result) {
                showLoadedApps((List) result);
            }

            @Override
            protected void onPreExecute() {
                AppsActivity.this.showLoadingDialog((long) Constants.LOADING_TIME);
            }

            protected List<AppItem> loadInstalledApps(Boolean... params) {
                List<AppItem> appItems = new ArrayList<>();
                // showSystemApps and ruleType are read when the worker runs, and a null app list
                // yields an empty result.
                List<AppEntry> apps = PackageUtils.getInstalledApps(AppsActivity.this, AppsActivity.this.showSystemApps);
                Set<String> strings = AppRuleDao.loadPackageNames(AppsActivity.this.ruleType);
                if (apps != null) {
                    for (AppEntry app : apps) {
                        if (!strings.contains(app.packageName)) {
                            app.isEnable = true;
                            AppItem item = new AppItem(app);
                            appItems.add(item);
                        }
                    }
                }
                return appItems;
            }

            protected void showLoadedApps(List<AppItem> appItems) {
                if (appItems != null) {
                    // Each load replaces the full list used by the search filter, on the UI thread;
                    // an empty result also empties the list on screen and shows a toast.
                    AppsActivity.this.allApps = appItems;
                    AppsActivity.this.appList.clear();
                    AppsActivity.this.appList.addAll(appItems);
                    AppsActivity.this.adapter.notifyDataSetChanged();
                    if (appItems.size() == 0) {
                        ToastUtils.showTextRes(AppsActivity.this, R.string.m0);
                    }
                } else {
                    ToastUtils.showTextRes(AppsActivity.this, R.string.m0);
                }
                AppsActivity.this.hideLoading();
            }
        }.execute(new Boolean[0]);
    }

    /**
     * Matching is a case-insensitive substring test, first on the app name and then on the package
     * name, and the else-if adds each item at most once. For the query "maps", an app named "City
     * Maps" matches by name, and one with an empty name but package "org.sample.maps" matches by
     * package.
     */
    private void filterApps(String query) {
        this.appList.clear();
        if (TextUtils.isEmpty(query)) {
            this.appList.addAll(this.allApps);
        } else {
            String filterPattern = query.toLowerCase();
            for (AppItem item : this.allApps) {
                if (!TextUtils.isEmpty(item.entry.appName) && item.entry.appName.toLowerCase().contains(filterPattern)) {
                    this.appList.add(item);
                } else if (!TextUtils.isEmpty(item.entry.packageName) && item.entry.packageName.toLowerCase().contains(filterPattern)) {
                    this.appList.add(item);
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
