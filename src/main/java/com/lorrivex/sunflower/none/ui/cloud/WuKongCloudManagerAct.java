/*
 * Shows the rule group for one app that arrives in the launching intent, and lets the user store,
 * share or copy its rules. initLayout reads the serialized AppRuleGroup from the "app" extra and
 * closes the screen if the group has no rules or no package name; otherwise it binds the app
 * header. onPostCreate then fills the list with the group's non-hidden rules. The save button
 * splits the group's rules into two groups by kind and stores each one through AppRuleDao and
 * RuleDao, while the menu actions export only the rules shown as rows. Tapping a row either saves
 * that one rule or opens an editor chosen by the rule's kind.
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

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.replaces.ReplaceRuleAct;
import com.lorrivex.sunflower.none.ui.wukong.WuKongRuleAct;
import ItemListeners.OnItemClickListener;
import com.lorrivex.sunflower.view.SimpleAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import recycler.DividerDecoration;
import com.lorrivex.sunflower.view.common.FooterView;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.listener.LinearScrollListener;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.items.RuleItem;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.model.AppRuleGroup;

import java.util.ArrayList;
import java.util.List;

import shared.support.base.core.binding.AppInfoBinder;
import app.db.AppRuleDao;
import app.db.RuleDao;
import shared.support.base.core.export.WuKongRuleExporter;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import app.common.ToastUtils;

public class WuKongCloudManagerAct extends BaseActivity implements View.OnClickListener, OnItemClickListener<RuleItem> {
    private TextView appHomeView;
    private SimpleAdapter<RuleItem> adapter;
    /**
     * The group passed in through the intent. Every handler reads it, and initLayout may fill in
     * its appName.
     */
    private AppRuleGroup app;
    /**
     * The outer container; the scroll listener asks it whether the page is at its top.
     */
    private NestedScrollView scrollContainer;
    private ImageView iconView;
    private TextView versionView;
    private TextView nameView;
    WrapperRecyclerView recyclerView;

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLinear(this));
        // Nested scrolling is turned off on the inner list, so the outer NestedScrollView drives
        // scrolling.
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL, true, true));
        adapter = new SimpleAdapter<RuleItem>() {

        };
        // The empty view shows when there are no rows. Refresh and load-more are turned off
        // because the whole list comes from the intent at once.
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

        // Hidden rules get no row, so the rows can number fewer than app.rules. For example, 3
        // rules with 1 hidden give 2 rows. The save button still reads app.rules directly, hidden
        // rules included.
        for (AppRule rule : app.rules) {
            if (!rule.isHidden()) {
                RuleItem item = new RuleItem(rule);
                // Passing false to addItem holds back the redraw; the single refresh call after
                // the loop draws all the rows.
                adapter.addItem(item, false);
            }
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
                // Key rules and replace rules are stored as separate groups of the same app
                AppRuleGroup screenGroup = new AppRuleGroup(app);
                screenGroup.ruleType = 10;
                for (AppRule rule : app.rules) {
                    if (!rule.isReplaceRule() && rule.isWuKongRule()) {
                        screenGroup.addRule(rule);
                    }
                }
                // A group is stored only if it got at least one rule. For example, a group of only
                // replace rules writes a single ruleType-20 entry and skips this one.
                if (screenGroup.hasRules()) {
                    AppRuleDao.saveApp(screenGroup);
                    RuleDao.saveWuKongRules(screenGroup.rules);
                }

                // A second group, tagged with ruleType 20, takes every replace rule. A rule that
                // is neither a replace rule nor a WuKong rule lands in neither group and is not
                // stored.
                AppRuleGroup filterGroup = new AppRuleGroup(app);
                filterGroup.ruleType = 20;
                for (AppRule rule : app.rules) {
                    if (rule.isReplaceRule()) {
                        filterGroup.addRule(rule);
                    }
                }
                if (filterGroup.hasRules()) {
                    AppRuleDao.saveApp(filterGroup);
                    RuleDao.saveRuleList(filterGroup.rules);
                }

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
            // The package name is checked here even though initLayout already finishes the screen
            // without one.
            if (TextUtils.isEmpty(app.packageName)) {
                Toast.makeText(this, R.string.package_is_empty, Toast.LENGTH_SHORT).show();
            } else {
                // With no rows, a toast stops the export. Otherwise the rules behind the rows are
                // gathered in list order, so hidden rules are left out.
                if (adapter.getDataCount() == 0) {
                    Toast.makeText(this, R.string.rule_is_empty, Toast.LENGTH_SHORT).show();
                } else {
                    List<AppRule> rules = new ArrayList<>();
                    for (RuleItem item1 : adapter.getItems()) {
                        rules.add(item1.rule);
                    }

                    IntentHelper.shareText(this, getString(R.string.app_export), WuKongRuleExporter.export(this, app, rules));
                    // Returning true marks the menu event as handled; the toast paths fall through
                    // to super.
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
                    for (RuleItem item1 : adapter.getItems()) {
                        rules.add(item1.rule);
                    }

                    // Copies the same exported text that share sends, as a plain-text clip
                    // labelled "rules".
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("rules", WuKongRuleExporter.export(this, app, rules));
                    cmb.setPrimaryClip(clipData);
                    ToastUtils.show(this, R.string.copy_content_success);
                    return true;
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
            // A missing extra leaves app null, and the check below handles that.
            app = (AppRuleGroup) intent.getSerializableExtra("app");
        }
        // An empty group is checked first, then a blank package name. Either case finishes the
        // screen before setContentView, so no views are looked up.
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
        // A blank name is filled from the installed app before binding, so both the header and
        // getAppName see it.
        if (TextUtils.isEmpty(app.appName)) {
            app.appName = AppUtils.getAppName(app.getPackageName());
        }
        bindAppInfo();

    }

    @Override
    public void onItemClick(View view, RuleItem item) {
        // A row's save button stores only that rule, tagging the app entry with ruleType 20 for a
        // replace rule and 10 for any other.
        if (view.getId() == R.id.btn_save_rule) {
            AppRuleGroup appRuleGroup = new AppRuleGroup(app);

            if (item.rule.isReplaceRule()) {
                appRuleGroup.ruleType = 20;
            } else {
                appRuleGroup.ruleType = 10;
            }
            AppRuleDao.saveApp(appRuleGroup);
            RuleDao.saveRule(item.rule);
            ToastUtils.show(this, R.string.app_save_rules_success);
        } else {
            // Any other click opens an editor with request code 70. The bundle carries the app
            // converted with the rule's own ruleType, and the rule converted through
            // RuleDao.toRule with 0. A rule that is neither a replace rule nor a WuKong rule opens
            // nothing.
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", AppRuleDao.toAppRule(app, item.rule.ruleType));
            bundle.putSerializable("rule", RuleDao.toRule(item.rule, 0));
            if (item.rule.isReplaceRule()) {
                IntentHelper.startActivityForResultWithExtras(this, ReplaceRuleAct.class, bundle, 70);
            } else if (item.rule.isWuKongRule()) {
                IntentHelper.startActivityForResultWithExtras(this, WuKongRuleAct.class, bundle, 70);
            }
        }
    }
}
