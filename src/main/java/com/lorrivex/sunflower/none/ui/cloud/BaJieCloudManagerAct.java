package com.lorrivex.sunflower.none.ui.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import ItemListeners.OnItemClickListener;
import com.lorrivex.sunflower.view.RecyclerAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.CommonItemPresenter;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.common.LineItemDecoration;
import com.lorrivex.sunflower.view.listener.LinearLoadMoreListener;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.item.AdRuleItem;
import com.ixbevan.star.wars.model.AdApp;
import com.ixbevan.star.wars.model.AdRule;

import java.util.ArrayList;

import helper.app.common.core.EventDispatcher;
import helper.app.common.core.binder.AdAppViews;
import helper.app.common.core.data.AppStore;
import helper.app.common.core.data.RuleStore;
import helper.app.common.core.util.AppLabels;
import helper.app.common.core.util.GestureSupport;
import helper.app.common.core.util.RuleConverter;
import app.common.ToastUtils;
import helper.view.common.dialog.TipDialog;
import me.app.skip.model.SkipApp;
import me.app.skip.model.SkipRule;
import text.util.common.check.TextChecks;

/**
 * Shows the rules of one AdApp passed in the "app" extra and lets a rule be turned into a saved
 * task. Only rules that are not deleted and are auto-skip are listed.
 */
public class BaJieCloudManagerAct extends BaseActivity implements View.OnClickListener, OnItemClickListener<AdRuleItem> {

    WrapperRecyclerView recyclerView;
    private RecyclerAdapter<AdRuleItem> adapter;
    private AdApp app;
    private ImageView iconView;
    private TextView versionView;
    private TextView nameView;
    private TextView appHomeView;
    private NestedScrollView container;

    /**
     * Runs from onPostCreate, after initData has set the content view and loaded app. If initData
     * finished early, app may be null and the rules loop would throw.
     */
    private void initRecycler() {
        recyclerView = (WrapperRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLinear(this));
        // Nested scrolling is off so the outer NestedScrollView scrolls the list together with the
        // app header.
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        RecyclerView.ItemDecoration itemDecoration = new LineItemDecoration(this, LinearLayoutManager.VERTICAL, true, true);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new RecyclerAdapter<AdRuleItem>() {};
        recyclerView.setEmptyView(getNoContentView());
        recyclerView.disableRefresh();
        recyclerView.disableLoadMore();
        recyclerView.setAdapter(adapter);
        adapter.setPresenter(new CommonItemPresenter(this));
        adapter.setOnItemClickListener(this);
        recyclerView.setLinearLayoutOnScrollListener(new LinearLoadMoreListener((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()) {
            @Override
            public boolean isAtTop() {
                // The list counts as at the top only when the outer container cannot scroll up,
                // because the container does the scrolling.
                return !container.canScrollVertically(-1);
            }

            @Override
            public void onLoadMore(int page, int itemCount) {

            }
        });
        // Items are added without notifying one by one, then a single notifyItemsChanged refreshes
        // the list once.
        for (AdRule rule : this.app.rules) {
            if (!rule.isDeleted() && rule.isAutoSkip()) {
                AdRuleItem saleWrapper = new AdRuleItem(rule);
                adapter.addItem(saleWrapper, false);
            }

        }
        adapter.notifyItemsChanged();
    }

    private void bindAppInfo() {
        AdAppViews.bindIcon(iconView, app);
        AdAppViews.bindVersion(versionView, app);
        nameView.setText(app.appName);
        AdAppViews.bindHome(appHomeView, app);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initRecycler();
    }

    @Override
    public String getAppName() {
        // Falls back to the generic rule title when app is not loaded yet or has no name.
        return app != null && !TextUtils.isEmpty(app.appName) ? app.appName : getString(R.string.app_rule);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            app = (AdApp) intent.getSerializableExtra("app");
        }
        // Each failed check shows a toast and finishes before setContentView, so no view fields
        // are bound on these paths.
        if (app == null) {
            ToastUtils.showShort(this, R.string.rule_is_empty);
            finish();
            return;
        }

        // An app with only disabled rules still passes, even though the list shows only active
        // auto-skip rules, so the list can be empty.
        if (!app.hasRules() && !app.hasDisabledRules()) {
            ToastUtils.showShort(this, R.string.rule_is_empty);
            finish();
            return;
        }


        if (TextUtils.isEmpty(app.packageName)) {
            ToastUtils.showShort(this, R.string.package_is_empty);
            finish();
            return;
        }
        setContentView(R.layout.act_ba_jie_cloud_mng);
        // The save-all button is hidden here. Rules are saved one at a time through item clicks.
        findViewById(R.id.btn_save_rule).setVisibility(View.GONE);
        container = (NestedScrollView) findViewById(R.id.app_container);
        iconView = (ImageView) findViewById(R.id.iv_icon_app);
        nameView = (TextView) findViewById(R.id.tv_app_name);
        appHomeView = (TextView) findViewById(R.id.tv_app_home);
        versionView = (TextView) findViewById(R.id.tv_app_version);
        if (TextUtils.isEmpty(app.appName)) {
            // A missing name is filled from the installed package label before binding, so the
            // header and later saves both carry it.
            app.appName = AppLabels.getLabel(app.getPackage());
        }
        bindAppInfo();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View view, AdRuleItem item) {
        switch (view.getId()) {
            case R.id.btn_save_rule:

                // The branches are checked in order. An auto-skip rule is saved as-is even if it
                // also uses coordinates, and the gesture check applies only to rules that are not
                // auto-skip.
                if (item.rule.isAutoSkip()) {
                    AppStore.saveAdApp(app);
                    // State 2 is written for the app's package and rule type after the app itself
                    // is stored.
                    AppStore.updateRuleState(app.packageName, app.ruleType, 2);
                    ToastUtils.showShort(this, R.string.app_save_rules_success);
                } else if (item.rule.isByCoordinates() && !GestureSupport.isSupported()) {
                    ToastUtils.showShort(this, R.string.ad_skip_by_coordinates);
                } else if (item.rule.isAutoClick()) {
                    AppStore.saveAdApp(app);
                    AppStore.updateRuleState(app.packageName, app.ruleType, 2);
                    ToastUtils.showShort(this, R.string.ba_jie_to_auto_click);
                } else {
                    // Any other rule becomes a task of type 1111, the same value CloudRulesAct
                    // uses for the task cloud.
                    SkipApp appRule = new SkipApp();
                    appRule.type = 1111;
                    appRule.packageName = app.packageName;
                    appRule.appName = app.appName;
                    appRule.versionName = app.versionName;
                    appRule.rules = new ArrayList<>();
                    SkipRule skipRule = null;
                    // An ad text like "a;b;;c" yields one SkipRule each for a, b and c, skipping
                    // blank parts. In this branch a null result from toSkipRule is added without a
                    // check, unlike the single-text branch.
                    if (TextChecks.contains(item.rule.ad, ";")) {
                        String[] texts = item.rule.ad.split(";");
                        for (String text : texts) {
                            if (!TextChecks.hasText(text)) continue;
                            skipRule = RuleConverter.toSkipRule(item.rule, text);
                            appRule.rules.add(skipRule);
                        }
                    } else {
                        skipRule = RuleConverter.toSkipRule(item.rule, item.rule.ad);
                        if (skipRule != null) {
                            appRule.rules.add(skipRule);
                        }
                    }
                    // The task is saved even when no SkipRule was produced, so appRule.rules may
                    // be empty.
                    AppStore.saveSkipApp(appRule);
                    RuleStore.saveRules(appRule.rules);
                    ToastUtils.showShort(this, R.string.ba_jie_to_task);

                }
                // A refresh event is posted after every save-button outcome, including the
                // unsupported-gesture toast.
                EventDispatcher.getInstance().post(AA.createRefreshEvent());
                break;
            default:
                if (item.rule.isAutoSkip()) {
                    TipDialog.show(this, R.string.x_advert_auto_skip);
                } else {
                    TipDialog.show(this, R.string.ba_jie_save_to_task);
                }
                break;
        }
    }
}
