/*
 * Shows a searchable, checkable list of installed apps and saves the checked ones as app rules.
 * Loading starts after creation in a background AsyncTask that leaves out packages AppRuleDao
 * already returns. Then, on the main thread, it replaces allApps, copies it into displayedApps
 * (the list the adapter was built on), resets the counters and starts a second background pass
 * over allApps. Search text filters allApps into displayedApps in place, so the adapter always
 * keeps the same list instance. Item clicks flip selection and update a running count shown as the
 * search hint, and the save menu action stores every checked app and closes with RESULT_OK.
 */
package com.lorrivex.sunflower.none.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u2be_2;

import com.lorrivex.sunflower.assistant.model.AdSkipSettings;
import com.lorrivex.sunflower.assistant.utils.AppInfoUtils;
import com.lorrivex.sunflower.assistant.utils.ClickHelper;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import adapters.AppAdapter;
import ItemListeners.OnItemClickListener;
import binding.LoadState;
import app.db.AppRuleDao;
import items.SelectAppItem;
import task.BackgroundTask;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ImportDnsAppsAct extends BaseActivity implements OnItemClickListener<SelectAppItem> {
    AppAdapter adapter;
    EditText searchInput;
    RecyclerView recyclerView;
    /**
     * Backing list of the adapter; filterApps and onPostExecute only change its contents and never
     * reassign it, because the adapter holds this instance.
     */
    List<SelectAppItem> displayedApps = new ArrayList<>();
    /**
     * Full result of the latest load, replaced as a whole each time; filtering, saving and the
     * icon pass all read from it.
     */
    List<SelectAppItem> allApps = new ArrayList<>();
    MenuItem systemAppItem;
    /**
     * Passed to AppPackageUtils.getVisibleApps; the menu toggle flips it and reloads.
     */
    boolean showSystemApps = false;

    /**
     * Keeps the hint between 0 and totalCount even if the click counter drifts; e.g. with
     * totalCount 5, selectedCount -1 shows 0 and selectedCount 7 shows 5.
     */
    private int clampedSelectedCount() {
        return Math.min(totalCount, Math.max(0, selectedCount));
    }


    /**
     * Refilters on every edit; whitespace-only text trims to empty, which shows the whole list
     * again.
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
            String query = s.toString();
            if (!TextUtils.isEmpty(query)) {
                query = query.trim();
            }
            filterApps(query);
        }
    };
    /**
     * A search or unspecified IME action reruns the same filter and consumes the event; any other
     * action is left to the default handling.
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                String query = v.getText().toString();
                if (!TextUtils.isEmpty(query)) {
                    query = query.trim();
                }
                filterApps(query);
                handled = true;
            }
            return handled;
        }
    };
    /**
     * Set by each load: totalCount to the number of loaded apps and selectedCount back to 0, after
     * which each click moves selectedCount by one.
     */
    private int totalCount = 0;
    private int selectedCount = 0;

    /**
     * Runs on THREAD_POOL_EXECUTOR, so repeated calls can overlap, and each applies its own result
     * when it finishes.
     */
    private void loadInstalledApps() {
        new AsyncTask<Boolean, Integer, List<SelectAppItem>>() {
            @Override
            protected void onPreExecute() {
                showDelayedProgressDialog(LoadState.LOADING);
            }

            @Override
            protected List<SelectAppItem> doInBackground(Boolean... params) {
                List<SelectAppItem> items = new ArrayList<>();
                // allApps is replaced on the main thread once the results are posted.
                List<AdSkipSettings> data = AppPackageUtils.getVisibleApps(ImportDnsAppsAct.this, showSystemApps);
                // Apps whose package name is in the set returned by AppRuleDao.loadPackageNames(4)
                // are left out of the list.
                Set<String> currentPacakgeNameSet = AppRuleDao.loadPackageNames(4);
                if (data != null && data.size() > 0) {
                    for (AdSkipSettings app : data) {
                        // Skip packages that are already stored
                        if (currentPacakgeNameSet.contains(app.packageName)) {
                            continue;
                        }

                        // Every item starts unchecked, which matches selectedCount being reset to
                        // 0 once the load is applied.
                        SelectAppItem item = new SelectAppItem(app, false);
                        items.add(item);
                    }
                }

                return items;
            }

            @Override
            protected void onPostExecute(List<SelectAppItem> selectAppItems) {
                if (selectAppItems != null) {
                    allApps = selectAppItems;
                    totalCount = allApps.size();
                    selectedCount = 0;
                    // An empty result also empties displayedApps and shows a toast.
                    displayedApps.clear();
                    displayedApps.addAll(selectAppItems);
                    // The refresh comes after the copy so the adapter redraws from the new
                    // contents.
                    adapter.refresh();
                    if (selectAppItems.size() == 0) {
                        ToastUtils.showToast(ImportDnsAppsAct.this,R.string.load_install_app_fail);
                    }
                } else {
                    ToastUtils.showToast(ImportDnsAppsAct.this,R.string.load_install_app_fail);
                }

                // The hint update, dialog dismissal and icon pass run whether the load succeeded
                // or not; loadAppIcons then reads the allApps just assigned.
                updateHint();
                dismissLoading();
                loadAppIcons();
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Keeps an app when its appName contains the query, or else its packageName does, ignoring
     * case and skipping empty values, so no app is added twice. For example, the query "cal" keeps
     * an app named "Calendar" or one with package "x.y.calc". An empty query restores allApps in
     * its original order.
     */
    private void filterApps(String query) {
        displayedApps.clear();
        if (TextUtils.isEmpty(query)) {
            displayedApps.addAll(allApps);
        } else {
            String lowerQuery = query.toLowerCase();
            for (SelectAppItem app : allApps) {
                if (!TextUtils.isEmpty(app.app.appName) && app.app.appName.toLowerCase().contains(lowerQuery)) {
                    displayedApps.add(app);
                } else if (!TextUtils.isEmpty(app.app.packageName) && app.app.packageName.toLowerCase().contains(lowerQuery)) {
                    displayedApps.add(app);
                }
            }
        }
        adapter.refresh();
    }


    /**
     * Writes the rules with ClickHelper.addAppRules off the main thread. Because the task always
     * returns true, the success toast, the AA.setRestartPending(true) call, RESULT_OK and finish
     * always follow once it completes.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveImportedRules(final List<AdSkipSettings> rules) {
        new AsyncTask<Boolean, Integer, Boolean>() {
            @Override
            protected void onPreExecute() {
                showDelayedProgressDialog(LoadState.LOADING);
            }

            @Override
            protected Boolean doInBackground(Boolean... params) {
                ClickHelper.addAppRules(rules);
                return true;
            }

            @Override
            protected void onPostExecute(Boolean bResult) {
                dismissLoading();
                ToastUtils.showToast(ImportDnsAppsAct.this,R.string.app_save_rules_success);
                AA.setRestartPending(true);

                setResult(Activity.RESULT_OK);
                finish();

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Loading starts only after onCreate has finished, because onPostExecute uses adapter and
     * searchInput.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        loadInstalledApps();
    }

    /**
     * The hint is filled from the ad_app_selected string with the clamped selected count and the
     * total.
     */
    private void updateHint() {
        searchInput.setHint(getString(R.string.ad_app_selected, clampedSelectedCount(), totalCount));
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_selection);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.act_import_dns_apps);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);

        recyclerView = findViewById(R.id.rv_apps);
        recyclerView.ˉ(new u2be_2(this, 1));
        // The adapter is built on displayedApps itself, which is why filtering edits only the
        // contents of that list.
        adapter = new AppAdapter(displayedApps);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_imports, menu);
        // The item is kept so the toggle can update its check mark, and it starts in step with
        // showSystemApps.
        systemAppItem = menu.findItem(R.id.action_system_app);
        systemAppItem.setChecked(showSystemApps);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_system_app) {
            // Flipping the flag reloads from scratch, which rebuilds every item unchecked and
            // resets the count.
            showSystemApps = !showSystemApps;
            systemAppItem.setChecked(showSystemApps);
            loadInstalledApps();
            return true;
        } else if (id == R.id.app_rules_save) {
            List<AdSkipSettings> rules = new ArrayList<>();
            // Every selected item is saved, also those hidden by the current search.
            for (SelectAppItem app : allApps) {
                if (app.enabled.get()) {
                    rules.add(app.app);
                }
            }
            // If nothing is checked, only a toast is shown and the screen stays open.
            if (rules.size() > 0) {
                saveImportedRules(rules);
            } else {
                ToastUtils.showToast(this,R.string.app_import_is_empty);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls AppInfoUtils.fillAppNameInModel for every item of allApps in the background, then
     * refreshes the adapter on success so the rows show the filled-in data.
     */
    protected void loadAppIcons() {
        new BackgroundTask<Boolean>() {

            @Override
            public void onSuccess() {
                adapter.refresh();
            }

            @Override
            protected Boolean doInBackground() throws Exception {
                final PackageManager packageManager = AA.getInstance().getPackageManager();
                for (SelectAppItem app : allApps) {
                    AppInfoUtils.fillAppNameInModel(packageManager, app.app);
                }
                return true;
            }
        }.execute();
    }

    @Override
    public void onItemClick(View view, SelectAppItem item) {
        // Flips both the model flag and the observable flag the rows use, then moves the count by
        // one; e.g. checking two apps and unchecking one leaves selectedCount at 1.
        item.app.isEnable = !item.app.isEnable;
        item.enabled.set(item.app.isEnable);

        if (item.app.isEnable) {
            ++selectedCount;
        } else {
            --selectedCount;
        }

        updateHint();
    }
}
