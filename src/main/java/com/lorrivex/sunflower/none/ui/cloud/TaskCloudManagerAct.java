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

import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.task.RuleAct;
import ItemListeners.OnItemClickListener;
import com.lorrivex.sunflower.view.RecyclerAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.CommonItemPresenter;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.common.LineItemDecoration;
import com.lorrivex.sunflower.view.listener.LinearLoadMoreListener;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.item.SkipRuleItem;

import helper.app.common.core.EventDispatcher;
import helper.app.common.core.binder.AdAppViews;
import helper.app.common.core.data.AppStore;
import helper.app.common.core.data.RuleStore;
import helper.app.common.core.util.AppLabels;
import app.common.ToastUtils;
import me.app.skip.model.SkipApp;
import me.app.skip.model.SkipRule;

/**
 * Shows the non-deleted rules of a SkipApp passed in the "app" extra. Rules can be saved one at a
 * time or all at once.
 */
public class TaskCloudManagerAct extends BaseActivity implements View.OnClickListener, OnItemClickListener<SkipRuleItem> {
    WrapperRecyclerView recyclerView;
    private RecyclerAdapter<SkipRuleItem> adapter;
    private SkipApp appRule;
    private ImageView iconView;
    private TextView versionView;
    private TextView nameView;
    private TextView appHomeView;
    private NestedScrollView container;

    /**
     * Must run after initData has loaded appRule. When initData finished early, appRule may be
     * null here.
     */
    private void initRecycler() {
        recyclerView = (WrapperRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLinear(this));
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        RecyclerView.ItemDecoration itemDecoration = new LineItemDecoration(this, LinearLayoutManager.VERTICAL, true, true);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new RecyclerAdapter<SkipRuleItem>() {};
        recyclerView.setEmptyView(getNoContentView());
        recyclerView.disableRefresh();
        recyclerView.disableLoadMore();
        recyclerView.setAdapter(adapter);
        adapter.setPresenter(new CommonItemPresenter(this));
        adapter.setOnItemClickListener(this);
        recyclerView.setLinearLayoutOnScrollListener(new LinearLoadMoreListener((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()) {
            @Override
            public boolean isAtTop() {
                return !container.canScrollVertically(-1);
            }

            @Override
            public void onLoadMore(int page, int itemCount) {

            }
        });
        for (SkipRule rule : this.appRule.rules) {
            if (!rule.isDeleted()) {
                SkipRuleItem saleWrapper = new SkipRuleItem(rule);
                adapter.addItem(saleWrapper, false);
            }

        }
        adapter.notifyItemsChanged();
    }

    private void bindAppInfo() {
        AdAppViews.bindIcon(iconView, appRule);
        AdAppViews.bindVersion(versionView, appRule);
        nameView.setText(appRule.appName);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initRecycler();
    }

    @Override
    public String getAppName() {
        return appRule != null && !TextUtils.isEmpty(appRule.appName) ? appRule.appName : getString(R.string.app_rule);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            appRule = (SkipApp) intent.getSerializableExtra("app");
        }
        if (appRule == null) {
            ToastUtils.showShort(this, R.string.rule_is_empty);
            finish();
            return;
        }

        // Unlike the AdApp screen, only active rules are accepted here, and disabled rules do not
        // count.
        if (!appRule.hasRules()) {
            ToastUtils.showShort(this, R.string.rule_is_empty);
            finish();
            return;
        }


        if (TextUtils.isEmpty(appRule.packageName)) {
            ToastUtils.showShort(this, R.string.package_is_empty);
            finish();
            return;
        }
        setContentView(R.layout.act_ba_jie_cloud_mng);
        // This screen keeps the save-all button and handles it in onClick.
        findViewById(R.id.btn_save_rule).setOnClickListener(this);
        container = (NestedScrollView) findViewById(R.id.app_container);
        iconView = (ImageView) findViewById(R.id.iv_icon_app);
        nameView = (TextView) findViewById(R.id.tv_app_name);
        appHomeView = (TextView) findViewById(R.id.tv_app_home);
        versionView = (TextView) findViewById(R.id.tv_app_version);
        // SkipApp has no home link, so the home view is hidden rather than bound.
        appHomeView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(appRule.appName)) {
            appRule.appName = AppLabels.getLabel(appRule.getPackage());
        }
        bindAppInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_rule:
                // Deleted rules stay in appRule.rules and are stored with the app, but only
                // non-deleted ones are saved to RuleStore.
                if (appRule.hasRules()) {
                    AppStore.saveSkipApp(appRule);
                    if (appRule.hasRules()) {
                        for (SkipRule rule : appRule.rules) {
                            if (!rule.isDeleted()) {
                                RuleStore.saveRule(rule);
                            }
                        }
                    }

                    // Unlike the per-item save, no refresh event is posted here.
                    ToastUtils.showShort(this, R.string.app_save_rules_success);
                } else {
                    ToastUtils.showShort(this, R.string.rule_is_empty);
                }
                break;
        }

    }

    @Override
    public void onItemClick(View view, SkipRuleItem item) {
        switch (view.getId()) {
            case R.id.btn_save_rule:
                AppStore.saveSkipApp(appRule);
                RuleStore.saveRule(item.rule);
                ToastUtils.showShort(this, R.string.app_save_rules_success);
                EventDispatcher.getInstance().post(AA.createRefreshEvent());
                break;
            default:
                Bundle data = new Bundle();
                data.putSerializable("app", appRule);
                data.putSerializable("rule", item.rule);
                // The editor opens only when the app allows editing. Otherwise the tap does
                // nothing.
                if (appRule.canEdit()) {
                    IntentHelper.startActivityForResultWithExtras(this, RuleAct.class, data, 70);
                }
                break;
        }
    }


}
