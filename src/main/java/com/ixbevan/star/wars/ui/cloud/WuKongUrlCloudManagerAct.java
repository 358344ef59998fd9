/*
 * Shows one AppInfo passed in the "app" intent extra: a header with its icon, name, package and
 * status, and a list of its rules. From there the user can store the rules again, copy or share
 * them as exported text, or open one rule for editing. initView loads and checks the app and binds
 * the header, then onPostCreate fills the list from app.rules, so both steps depend on the same
 * app field. Storing, from the header button or from a row's button with the same id, calls
 * AppDatabase.deleteApp, then RuleStore, then reinitializes the assistant for the app's package
 * key.
 */
package com.ixbevan.star.wars.ui.cloud;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrivex.sunflower.adapter.listener.OnItemClickListener;
import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.binding.BindingAdapters;
import com.lorrivex.sunflower.assistant.db.AppDatabase;
import com.lorrivex.sunflower.assistant.db.RuleStore;
import com.lorrivex.sunflower.assistant.rules.RuleExporter;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.PackageUtils;
import com.lorrivex.sunflower.common.toast.ToastUtils;
import com.lorrivex.sunflower.view.ItemAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.DividerItemDecoration;
import com.lorrivex.sunflower.view.common.ItemClickListener;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.scroll.LinearScrollListener;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.item.RuleItem;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.Rule;
import com.ixbevan.star.wars.ui.urls.UrlRuleAct;

import java.util.ArrayList;
import java.util.List;

public class WuKongUrlCloudManagerAct extends BaseActivity implements View.OnClickListener, OnItemClickListener<RuleItem> {

    private NestedScrollView scrollView;

    WrapperRecyclerView recyclerView;
    private ItemAdapter<RuleItem> ruleAdapter;
    /**
     * Set only from the intent in initView. Every later method reads it without a null check
     * except getTitleText, so it must be non-null once the layout exists.
     */
    private AppInfo app;

    private ImageView iconView;
    private TextView statusView;
    private TextView packageNameView;
    private TextView appNameView;

    @Override
    public void initView(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            app = (AppInfo)intent.getSerializableExtra("app");
        }

        // Both failure checks run before setContentView, so an invalid or package-less app
        // finishes the activity without inflating the layout or binding any views.
        if (app == null || !app.isValid()) {
            ToastUtils.showToast(this, R.string.r4);
            finish();
            return;
        }

        if (TextUtils.isEmpty(app.packageName)) {
            ToastUtils.showToast(this, R.string.of);
            finish();
            return;
        }

        setContentView(R.layout.a7);

        findViewById(R.id.d7).setOnClickListener(this);
        scrollView = findViewById(R.id.bn);
        iconView = findViewById(R.id.hw);
        appNameView = findViewById(R.id.qb);
        statusView = findViewById(R.id.qa);
        packageNameView = findViewById(R.id.qc);
        // When the extra carries no display name, the label is looked up by package key and
        // written back into app, so both the header and getTitleText show it.
        if (TextUtils.isEmpty(app.appName)) {
            app.appName = PackageUtils.getAppLabel(app.getPackageKey());
        }
        bindAppInfo();
    }

    private void bindAppInfo() {
        BindingAdapters.bindIcon(iconView, app);
        BindingAdapters.bindPackage(packageNameView, app);
        appNameView.setText(app.appName);
        BindingAdapters.bindStatus(statusView, app);
    }

    @Override
    public String getTitleText() {
        // This can run while app is null or unnamed, and then the generic title string is used
        // instead of the app name.
        if (app == null || TextUtils.isEmpty(app.appName)) {
            return getString(R.string.g2);
        }

        return app.appName;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The list is built here rather than in initView so it runs after the content view and app
        // are in place, because it reads app.rules and finds the list view in the R.layout.a7
        // layout.
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.d7) {
            if (!app.isValid()) {
                ToastUtils.showToast(this, R.string.r4);
                return;
            }

            // The order is delete, then save all of app.rules, then reinitialize, so the assistant
            // is reinitialized only after both store calls have run.
            AppDatabase.deleteApp(app);
            RuleStore.saveRules(app.rules);
            AndroidApp.getInstance().reinitAssistantWith(app.getPackageKey());
            ToastUtils.showToast(this, R.string.gj);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.g, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        List<Rule> list;
        switch (item.getItemId()) {
            case R.id.bv:
                if (TextUtils.isEmpty(app.packageName)) {
                    Toast.makeText(this, R.string.of, Toast.LENGTH_SHORT).show();
                } else {
                    // An empty list shows a toast instead of exporting. Otherwise each row's Rule
                    // is collected in adapter order, and the exported text goes onto the clipboard
                    // under the label "rules".
                    if (ruleAdapter.getDataCount() == 0) {
                        Toast.makeText(this, R.string.r4, Toast.LENGTH_SHORT).show();
                    } else {
                        list = new ArrayList<>();
                        for (RuleItem item1 : ruleAdapter.getItems()) {
                            list.add(item1.rule);
                        }
                        ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("rules", RuleExporter.exportRules(this, this.app, list)));
                        ToastUtils.showToast(this, R.string.jq);
                    }
                }
                // Copying always falls through to super after this break, even when it succeeds.
                break;
            case R.id.b8:
                if (TextUtils.isEmpty(app.packageName)) {
                    Toast.makeText(this, R.string.of, Toast.LENGTH_SHORT).show();
                    break;
                }

                if (ruleAdapter.getDataCount() == 0) {
                    Toast.makeText(this, R.string.r4, Toast.LENGTH_SHORT).show();
                    // Unlike copying, sharing returns true only after the share has been launched.
                    // The empty-package case breaks and the empty-list case returns, and both end
                    // in super.
                    return super.onOptionsItemSelected(item);
                }

                list = new ArrayList<>();
                for (RuleItem item1 : ruleAdapter.getItems()) {
                    list.add(item1.rule);
                }
                ActivityLauncher.shareText(this, getString(R.string.dj), RuleExporter.exportRules(this, this.app, list));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.mn);
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(this));
        // Nested scrolling is turned off so the enclosing NestedScrollView carries the scroll.
        // isAtTop below asks that outer view, which counts as top-most once it can no longer
        // scroll up (direction -1).
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, true, true));
        ruleAdapter = new ItemAdapter<RuleItem>() {

        };

        recyclerView.setEmptyView(getEmptyView());
        recyclerView.setupPaging();
        recyclerView.setupScrollBehavior();
        recyclerView.setAdapter(ruleAdapter);
        ruleAdapter.setItemClickListener(new ItemClickListener(this));
        ruleAdapter.setOnItemClickListener(this);

        recyclerView.setLinearLayoutOnScrollListener(new LinearScrollListener((LinearLayoutManager)recyclerView.getRecyclerView().getLayoutManager()) {

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public boolean isAtTop() {
                return !scrollView.canScrollVertically(-1);
            }
        });

        // Each stored rule becomes one row, and notifyDataChanged runs once, after all rules have
        // been added.
        for (Rule rule : app.rules) {
            RuleItem ruleItem = new RuleItem(rule);
            ruleAdapter.addItem(ruleItem, false);
        }
        ruleAdapter.notifyDataChanged();
    }

    @Override
    public void onItemClick(View v, RuleItem ruleItem) {
        // A click on anything other than the d7 button opens UrlRuleAct with request code 70,
        // passing the whole app and the clicked rule. The d7 button saves just that row's rule
        // after deleting the app, then reinitializes as onClick does.
        if (v.getId() != R.id.d7) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", app);
            bundle.putSerializable("rule", ruleItem.rule);
            ActivityLauncher.launchForResult(this, UrlRuleAct.class, bundle, 70);
            return;
        }

        AppDatabase.deleteApp(app);
        RuleStore.saveRule(ruleItem.rule);
        AndroidApp.getInstance().reinitAssistantWith(app.getPackageKey());
        ToastUtils.showToast(this, R.string.gj);
    }

}
