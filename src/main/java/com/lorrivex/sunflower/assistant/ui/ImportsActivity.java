/*
 * Builds a checklist from the AppInfo list passed in the launching intent and writes the checked
 * entries back through AppWriter. Each AppInfo is wrapped in an ImportItem that starts checked,
 * and the same objects are held in allItems and in the filtered shownItems list that the adapter
 * displays. Search edits rebuild shownItems from allItems, and the radio group checks or unchecks
 * only the visible items. checkedCount is kept by increments rather than recounted, and the
 * displayed value is clamped to the range 0 to totalCount. The menu action collects every checked
 * item, writes them, flags a restart and closes.
 */
package com.lorrivex.sunflower.assistant.ui;

import android.content.Intent;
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

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.util.AppWriter;
import com.lorrivex.sunflower.assistant.util.PackageUtils;
import com.lorrivex.sunflower.assistant.viewmodel.ImportItem;
import com.lorrivex.sunflower.view.adapter.AppAdapter;
import com.lorrivex.sunflower.view.adapter.OnItemClickListener;
import com.lorrivex.sunflower.core.util.ToastUtils;
import com.lorrivex.sunflower.assistant.model.AppInfo;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;

import java.util.ArrayList;
import java.util.List;

public class ImportsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OnItemClickListener<ImportItem> {

    /**
     * Holds the shownItems list itself, so filterItems can change that list in place and then call
     * refresh without handing the adapter a new list.
     */
    AppAdapter adapter;

    /**
     * Holds the same ImportItem objects as allItems, so a toggle made while filtered also changes
     * the item in allItems.
     */
    List<ImportItem> shownItems = new ArrayList<>();

    /**
     * Filled only in initView; every later filter is rebuilt from this list.
     */
    List<ImportItem> allItems = new ArrayList<>();

    RecyclerView recyclerView;

    TextView countView;

    EditText searchInput;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.aq);
        Intent intent = getIntent();
        List<AppInfo> appInfos = null;
        if (intent != null) {
            // Unchecked cast of the serialized extra; when the extra is absent this stays null.
            appInfos = (List<AppInfo>) intent.getSerializableExtra("ba_jie_rules_list");
        }

        // With a null or empty list, both counts stay 0 and the screen shows an empty list.
        if (null != appInfos && appInfos.size() > 0) {
            PackageManager pm = getPackageManager();
            for (AppInfo appInfo : appInfos) {
                // Every item starts checked, which is why checkedCount is set equal to totalCount
                // below.
                ImportItem importItem = new ImportItem(appInfo, true);
                ApplicationInfo applicationInfo = PackageUtils.getApplicationInfo(this, appInfo.p);
                // The icon is set only when the lookup by appInfo.p returns a result; otherwise
                // the item keeps whatever icon it already had.
                if (applicationInfo != null) {
                    importItem.appInfo.icon = PackageUtils.getIcon(pm, applicationInfo);
                }
                shownItems.add(importItem);
                allItems.add(importItem);
            }
            totalCount = shownItems.size();
            checkedCount = totalCount;
        }

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.mt);
        radioGroup.setOnCheckedChangeListener(this);
        countView = (TextView) findViewById(R.id.ri);

        searchInput = (EditText) findViewById(R.id.no);
        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);

        recyclerView = (RecyclerView) findViewById(R.id.n4);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter must be built from shownItems, not a copy, for filterItems to take effect.
        adapter = new AppAdapter(shownItems);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Shows the starting counts, for example 4 of 4 when four entries arrived.
        updateCountText();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.l, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu item goes to the superclass handling.
        if (item.getItemId() != R.id.c2) {
            return super.onOptionsItemSelected(item);
        }
        // Every checked item is written, also those hidden by the current filter.
        List<AppInfo> appInfos = new ArrayList<>();
        for (ImportItem importItem : allItems) {
            if (importItem.checked.get()) {
                appInfos.add(importItem.appInfo);
            }
        }
        // With nothing checked, a message is shown and the activity stays open.
        if (appInfos.size() > 0) {
            AppWriter.write(appInfos, false);
            ToastUtils.show(this, R.string.lr);
            // The restart flag is set before finish so the app state is marked before this screen
            // closes.
            AndroidApp.setRestartPending(true);
            finish();
        } else {
            ToastUtils.show(this, R.string.ax);
        }
        // Returns true in both branches because this menu item has been handled.
        return true;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.ge);
    }

    @Override
    public void onItemToggled(View view, ImportItem input) {
        // The new state comes from appInfo.isEnable, so isEnable and the checked observable must
        // stay in step or toggles would invert.
        boolean checked = !input.appInfo.isEnable;
        input.appInfo.isEnable = checked;
        input.checked.set(checked);
        if (checked) {
            checkedCount++;
        } else {
            checkedCount--;
        }
        updateCountText();
    }

    /**
     * Rebuilds shownItems from allItems: an empty keyword restores every item, otherwise an item
     * matches when its n or, failing that, its p contains the lowercased keyword. For example,
     * keyword "Map" becomes "map" and matches an n of "Maps".
     */
    private void filterItems(String keyword) {
        shownItems.clear();
        if (TextUtils.isEmpty(keyword)) {
            shownItems.addAll(allItems);
        } else {
            String lowerKeyword = keyword.toLowerCase();
            for (ImportItem importItem : allItems) {
                // Empty or null n values never match, and the check then falls through to p.
                boolean matches = !TextUtils.isEmpty(importItem.appInfo.n) && importItem.appInfo.n.toLowerCase().contains(lowerKeyword);
                if (!matches && !TextUtils.isEmpty(importItem.appInfo.p)) {
                    matches = importItem.appInfo.p.toLowerCase().contains(lowerKeyword);
                }
                if (matches) {
                    shownItems.add(importItem);
                }
            }
        }
        // Called after every rebuild so the adapter redraws the changed list.
        adapter.refresh();
    }

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String keyword = s.toString();
            // Text made only of spaces trims to an empty string, which shows the full list.
            if (!TextUtils.isEmpty(keyword)) {
                keyword = keyword.trim();
            }
            // Runs on every edit, so results follow typing without pressing search.
            filterItems(keyword);
        }
    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // The search key and the unspecified action both run the filter, and returning true
            // consumes the action; other actions fall through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                String keyword = v.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    keyword = keyword.trim();
                }
                filterItems(keyword);
                handled = true;
            }
            return handled;
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For example, with five items shown and three of them checked, choosing m5 lowers
        // checkedCount by three.
        if (checkedId == R.id.m5) {
            // Only visible items are changed, and the count moves by each item whose state
            // changes; getDisplayedCount clamps the shown value.
            for (ImportItem importItem : shownItems) {
                if (importItem.appInfo.isEnable) {
                    checkedCount--;
                }
                importItem.appInfo.isEnable = false;
                importItem.checked.set(false);
            }
        } else if (checkedId == R.id.lk) {
            // Raises checkedCount only for visible items that were unchecked, so items already
            // checked are not counted twice.
            for (ImportItem importItem : shownItems) {
                if (!importItem.appInfo.isEnable) {
                    checkedCount++;
                }
                importItem.appInfo.isEnable = true;
                importItem.checked.set(true);
            }
        }
        updateCountText();
    }

    private void updateCountText() {
        // Passes the clamped checked count and the total to the string resource.
        countView.setText(getString(R.string.ao, getDisplayedCount(), totalCount));
    }

    /**
     * Field initializers run while the activity is constructed, so both counters hold 0 before
     * initView reads them.
     */
    private int totalCount = 0;
    private int checkedCount = 0;

    /**
     * Clamps the count for display: -1 shows as 0, and 7 with a total of 5 shows as 5.
     */
    private int getDisplayedCount() {
        return Math.min(totalCount, Math.max(0, checkedCount));
    }


}
