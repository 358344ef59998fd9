/*
 * Shows rules passed in the intent as a checklist with every rule checked at the start, and adds
 * the checked ones through ClickHelper.addEnabledRules. initLayout reads the list and looks up
 * each rule's installed app to attach an icon. It then fills both allRules and displayedRules
 * before building the adapter on displayedRules. Search text narrows displayedRules in place.
 * Clicks and the all/none radio buttons change selection and a running count shown in
 * selectedText. Saving runs on the main thread and then finishes the activity.
 */
package com.lorrivex.sunflower.none.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u2be_2;

import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.utils.ClickHelper;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import adapters.AppAdapter;
import ItemListeners.OnItemClickListener;
import items.AppItem;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ImportsActivity extends BaseActivity implements OnItemClickListener<AppItem>, RadioGroup.OnCheckedChangeListener {

    AppAdapter adapter;
    EditText searchInput;
    RecyclerView recyclerView;
    TextView selectedText;
    /**
     * Backing list of the adapter; only its contents change, never the instance.
     */
    List<AppItem> displayedRules = new ArrayList<>();
    List<AppItem> allRules = new ArrayList<>();
    /**
     * The two counts start equal when rules arrive, since every item begins checked; both stay 0
     * when the intent carries none.
     */
    private int totalCount = 0;
    private int selectedCount = 0;

    /**
     * Clamps to the range 0 to totalCount; e.g. with totalCount 3, a selectedCount of 4 shows 3.
     */
    private int clampedSelectedCount() {
        return Math.min(totalCount, Math.max(0, selectedCount));
    }

    /**
     * Refilters on every edit, using the same trimming as the editor action below.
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
            filterRules(query);
        }
    };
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
                filterRules(query);
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Matches n first and p second, each case-insensitively and skipping empty values, so an item
     * is added at most once; an empty query restores allRules.
     */
    private void filterRules(String query) {
        displayedRules.clear();
        if (TextUtils.isEmpty(query)) {
            displayedRules.addAll(allRules);
        } else {
            String lowerQuery = query.toLowerCase();
            for (AppItem app : allRules) {
                if (!TextUtils.isEmpty(app.info.n) && app.info.n.toLowerCase().contains(lowerQuery)) {
                    displayedRules.add(app);
                } else if (!TextUtils.isEmpty(app.info.p) && app.info.p.toLowerCase().contains(lowerQuery)) {
                    displayedRules.add(app);
                }
            }
        }
        adapter.refresh();

    }

    private void updateSelectedText() {
        selectedText.setText(getString(R.string.ad_app_selected, clampedSelectedCount(), totalCount));
    }



    @Override
    public String getAppName() {
        return getString(R.string.app_rules_import);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.act_imports);

        // A missing intent or extra leaves both lists empty; the unchecked cast expects the extra
        // to hold AdRule objects.
        List<AdRule> rules = getIntent() != null ? (List<AdRule>) getIntent().getSerializableExtra("ba_jie_rules_list") : null;
        if (rules != null && rules.size() > 0) {
            PackageManager packageManager = getPackageManager();
            for (AdRule r : rules) {
                // Items start checked, which is why selectedCount is set equal to totalCount
                // below.
                AppItem item = new AppItem(r, true);
                ApplicationInfo applicationInfo = AppPackageUtils.findApplicationInfo(this, r.p);
                // Rules whose app is not found keep no icon but are still listed.
                if (null != applicationInfo) {
                    item.info.icon = AppPackageUtils.getAppIcon(packageManager, applicationInfo);
                }
                displayedRules.add(item);
                allRules.add(item);
            }

            totalCount = displayedRules.size();
            selectedCount = totalCount;
        }

        RadioGroup rgSelected = (RadioGroup) findViewById(R.id.rg_selected);
        rgSelected.setOnCheckedChangeListener(this);
        selectedText = findViewById(R.id.tv_selected_apps);

        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);

        recyclerView = findViewById(R.id.rv_apps);
        recyclerView.ˉ(new u2be_2(this, 1));
        adapter = new AppAdapter(displayedRules);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Sets the first text from the counts computed above, before any click.
        updateSelectedText();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_imports, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.app_rules_save) {
            List<AdRule> rules = new ArrayList<>();
            // Every enabled rule is collected, also those hidden by the current search.
            for (AppItem app : allRules) {
                if (app.enabled.get()) {
                    rules.add(app.info);
                }
            }
            if (rules.size() > 0) {
                // Runs on the main thread with false as the second argument; on success the
                // activity closes without setting a result code.
                ClickHelper.addEnabledRules(rules, false);
                ToastUtils.showToast(ImportsActivity.this, R.string.import_success);
                AA.setRestartPending(true);
                finish();
            } else {
                ToastUtils.showToast(ImportsActivity.this, R.string.ad_import_is_empty);
            }

        } else {
            // Any other menu item goes to the superclass, and only handled items reach the return
            // of true.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onItemClick(View view, AppItem item) {
        // Flips the model flag and the observable flag together, then moves the count by one in
        // the same direction.
        item.info.isEnable = !item.info.isEnable;
        item.enabled.set(item.info.isEnable);

        if (item.info.isEnable) {
            ++selectedCount;
        } else {
            --selectedCount;
        }

        updateSelectedText();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (checkedId == R.id.rb_all_select) {
            // Only the rules displayed now are switched on, and the count grows by those that
            // were off.
            for (AppItem app : displayedRules) {
                if (!app.info.isEnable) {
                    ++selectedCount;
                }
                // Both flags are set so the model and the bound row agree; rules filtered out by
                // the search keep their state.
                app.info.isEnable = true;
                app.enabled.set(app.info.isEnable);
            }

        } else if (checkedId == R.id.rb_none_select) {
            // Only the displayed rules are switched off, and the count drops by those that were on.
            for (AppItem app : displayedRules) {
                if (app.info.isEnable) {
                    --selectedCount;
                }
                app.info.isEnable = false;
                app.enabled.set(app.info.isEnable);
            }
        }

        // Any other checked id changes nothing, but the text is still refreshed.
        updateSelectedText();
    }
}
