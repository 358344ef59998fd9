/*
 * Shows a group of URL rules for one app from the launching intent, and lets the user store, share
 * or copy it. initLayout reads the AppRuleGroup from the "app" extra, finishes the screen when the
 * group has no rules or no package name, and binds the app header. onPostCreate then lists every
 * rule in the group. Saving, whether for the whole group or for one row, writes through AppRuleDao
 * and RuleDao and then calls refreshUrlRules on AA.getInstance() with the package name. The share
 * and copy menu actions run the rows' rules through UrlRuleExporter.
 */
package com.lorrivex.sunflower.none.ui.cloud;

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

import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.urls.UrlRuleAct;
import ItemListeners.OnItemClickListener;
import com.lorrivex.sunflower.view.SimpleAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import recycler.DividerDecoration;
import com.lorrivex.sunflower.view.common.FooterView;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.listener.LinearScrollListener;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.items.UrlRuleItem;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.AppRuleGroup;

import java.util.ArrayList;
import java.util.List;

import shared.support.base.core.binding.AppInfoBinder;
import app.db.AppRuleDao;
import app.db.RuleDao;
import shared.support.base.core.export.UrlRuleExporter;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import app.common.ToastUtils;

public class WuKongUrlCloudManagerAct extends BaseActivity implements View.OnClickListener, OnItemClickListener<UrlRuleItem> {
    private TextView appHomeView;
    private SimpleAdapter<UrlRuleItem> adapter;
    /**
     * The group from the intent, shared by all handlers. initLayout may fill in its appName.
     */
    private AppRuleGroup app;
    private NestedScrollView scrollContainer;
    private ImageView iconView;
    private TextView versionView;
    private TextView nameView;
    WrapperRecyclerView recyclerView;

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLinear(this));
        // Nested scrolling is off so the outer NestedScrollView drives scrolling, and the scroll
        // listener checks that container for the top.
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL, true, true));
        adapter = new SimpleAdapter<UrlRuleItem>() {

        };
        // Refresh and load-more are turned off because all the rows come from the intent in one
        // go.
        recyclerView.setEmptyView(getNoContentView());
        recyclerView.disableRefresh();
        recyclerView.disableLoadMore();
        recyclerView.setAdapter(adapter);

        adapter.setFooterView(new FooterView(this));
        adapter.setOnItemClickListener(this);
        recyclerView.setLinearLayoutOnScrollListener(new LinearScrollListener((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()) {

            @Override
            public boolean isScrolledToTop() {
                // The list sits inside a NestedScrollView, so its top is the container's top
                return !scrollContainer.canScrollVertically(-1);
            }

            @Override
            public void onVisibleItemsChanged(int firstVisibleItemPosition, int lastVisibleItemPosition) {

            }
        });

        // Every rule gets a row, hidden or not, so the row count equals the size of app.rules.
        for (AppRule rule : app.rules) {
            UrlRuleItem item = new UrlRuleItem(rule);
            // Passing false holds back the redraw until the single refresh after the loop.
            adapter.addItem(item, false);
        }
        adapter.refresh();
    }

    private void bindAppInfo() {
        AppInfoBinder.bindIcon(iconView, app);
        AppInfoBinder.bindVersion(versionView, app);
        nameView.setText(app.appName);
        AppInfoBinder.bindHome(appHomeView, app);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_rule) {
            if (app.hasRules()) {
                // Stores the group as it came, with no split by kind. refreshUrlRules runs only
                // after the app entry and the rules are written.
                AppRuleDao.saveApp(app);
                RuleDao.saveRuleList(app.rules);
                AA.getInstance().refreshUrlRules(app.getPackageName());
                ToastUtils.show(this, R.string.app_save_rules_success);
            } else {
                ToastUtils.show(this, R.string.rule_is_empty);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ba_jie_cloud_rule, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_share) {
            // The package name is checked again here, although initLayout already requires it.
            if (TextUtils.isEmpty(app.packageName)) {
                Toast.makeText(this, R.string.package_is_empty, Toast.LENGTH_SHORT).show();
            } else {
                // With no rows, a toast stops the export; otherwise the rules behind the rows are
                // exported in list order.
                if (adapter.getDataCount() == 0) {
                    Toast.makeText(this, R.string.rule_is_empty, Toast.LENGTH_SHORT).show();
                } else {
                    List<AppRule> rules = new ArrayList<>();
                    for (UrlRuleItem item1 : adapter.getItems()) {
                        rules.add(item1.rule);
                    }

                    IntentHelper.shareText(this, getString(R.string.app_export), UrlRuleExporter.export(this, app, rules));
                    // Returning true marks the share as handled; the toast paths fall through to
                    // super.
                    return true;
                }
            }
        } else if (id == R.id.app_rules_copy) {
            if (TextUtils.isEmpty(app.packageName)) {
                Toast.makeText(this, R.string.package_is_empty, Toast.LENGTH_SHORT).show();
            } else {
                if (adapter.getDataCount() == 0) {
                    Toast.makeText(this, R.string.rule_is_empty, Toast.LENGTH_SHORT).show();
                } else {
                    List<AppRule> rules = new ArrayList<>();
                    for (UrlRuleItem item1 : adapter.getItems()) {
                        rules.add(item1.rule);
                    }

                    // Puts the same exported text as share onto the clipboard, labelled "rules".
                    // This branch returns no value of its own, so it goes on to super.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("rules", UrlRuleExporter.export(this, app, rules));
                    cmb.setPrimaryClip(clipData);
                    ToastUtils.show(this, R.string.copy_content_success);
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Builds the list here, reading app and the content view that initLayout sets up.
        initRecyclerView();
    }

    @Override
    public String getAppName() {
        // Used for the title. It falls back to a generic string when app is null or has a blank
        // name.
        if (app != null && !TextUtils.isEmpty(app.appName)) {
            return app.appName;
        }
        return getString(R.string.app_rule);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            app = (AppRuleGroup) intent.getSerializableExtra("app");
        }
        // A missing or empty group is checked before a blank package name. Both cases finish the
        // screen before any view is set.
        if (app == null || !app.hasRules()) {
            ToastUtils.show(this, R.string.rule_is_empty);
            finish();
            return;
        }

        if (TextUtils.isEmpty(app.packageName)) {
            ToastUtils.show(this, R.string.package_is_empty);
            finish();
            return;
        }
        setContentView(R.layout.act_ba_jie_cloud_mng);

        findViewById(R.id.btn_save_rule).setOnClickListener(this);
        scrollContainer = findViewById(R.id.app_container);
        iconView = findViewById(R.id.iv_icon_app);
        nameView = findViewById(R.id.tv_app_name);
        appHomeView = findViewById(R.id.tv_app_home);
        versionView = findViewById(R.id.tv_app_version);
        // Fills a blank name from the installed app, so both the header and getAppName show it.
        if (TextUtils.isEmpty(app.appName)) {
            app.appName = AppUtils.getAppName(app.getPackageName());
        }
        bindAppInfo();

    }

    @Override
    public void onItemClick(View view, UrlRuleItem item) {
        // A row's save button writes the whole app entry but only this one rule, through
        // saveUrlRule, and then refreshes the URL rules for the package.
        if (view.getId() == R.id.btn_save_rule) {
            AppRuleDao.saveApp(app);
            RuleDao.saveUrlRule(item.rule);
            AA.getInstance().refreshUrlRules(app.getPackageName());
            ToastUtils.show(this, R.string.app_save_rules_success);
        } else {
            // Any other click opens UrlRuleAct with request code 70. It passes the app converted
            // with the rule's ruleType and the rule converted through RuleDao.toRule with 0.
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", AppRuleDao.toAppRule(app, item.rule.ruleType));
            bundle.putSerializable("rule", RuleDao.toRule(item.rule, 0));
            IntentHelper.startActivityForResultWithExtras(this, UrlRuleAct.class, bundle, 70);
        }
    }
}
