/*
 * An activity that shows one app, received as the serialized "app" extra, with its non-proxy
 * rules, and saves the app or a single rule to local storage. initView checks the extra, sets the
 * layout and fills the header views. onPostCreate then builds the rule list from app.rules. The
 * header button (id d7) saves the whole app. A row's d7 view saves just that row's rule, and any
 * other click on a row opens an editor for it. Every handler reads the same app field, which is
 * set only in initView.
 */
package com.ixbevan.star.wars.ui.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.widget.toast.ToastUtil;
import com.lorrivex.sunflower.adapter.listener.OnItemClickListener;
import com.lorrivex.sunflower.assistant.AppManager;
import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.binding.BindingAdapters;
import com.lorrivex.sunflower.assistant.db.AppDatabase;
import com.lorrivex.sunflower.assistant.db.RuleStore;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.GestureUtils;
import com.lorrivex.sunflower.assistant.utils.PackageUtils;
import com.lorrivex.sunflower.util.toast.ToastUtils;
import com.lorrivex.sunflower.view.ItemAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.DividerItemDecoration;
import com.lorrivex.sunflower.view.common.ItemClickListener;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.scroll.LinearScrollListener;
import com.ixbevan.star.wars.AndroidApp;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.items.RuleItem;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.Rule;
import com.ixbevan.star.wars.ui.bajie.BaJieRuleAct;
import com.ixbevan.star.wars.ui.proxy.ProxyRuleAct;

public class BaJieCloudManagerAct extends BaseActivity implements View.OnClickListener, OnItemClickListener<RuleItem> {
    WrapperRecyclerView recyclerView;
    private NestedScrollView scrollView;
    private ImageView iconView;
    private TextView statusView;
    private TextView nameView;
    private TextView infoView;

    /**
     * Read from the intent in initView. The click handlers and initRuleList use it without a null
     * check.
     */
    private AppInfo app;

    /**
     * Created in initRuleList, so it stays null until onPostCreate has run.
     */
    private ItemAdapter<RuleItem> ruleAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            app = (AppInfo) intent.getSerializableExtra("app");
        }
        if (app == null) {
            ToastUtils.showToast(this, R.string.r4);
            finish();
            return;
        }
        // Only WuKong or BaJie apps are managed here. Any other type gets the same message as a
        // missing app and closes the screen.
        if (!app.isWuKongApp() && !app.isBaJieApp()) {
            ToastUtils.showToast(this, R.string.r4);
            finish();
            return;
        }
        // A missing package name gets its own message. The package name is later used for the
        // label lookup and as the saveAutoStat key.
        if (TextUtils.isEmpty(app.packageName)) {
            ToastUtils.showToast(this, R.string.of);
            finish();
            return;
        }

        // The layout is set only after all three checks pass, so an early exit never inflates it.
        setContentView(R.layout.a7);
        findViewById(R.id.d7).setOnClickListener(this);
        scrollView = (NestedScrollView) findViewById(R.id.bn);
        iconView = (ImageView) findViewById(R.id.hw);
        nameView = (TextView) findViewById(R.id.qb);
        infoView = (TextView) findViewById(R.id.qa);
        statusView = (TextView) findViewById(R.id.qc);
        // A missing name is filled from the installed package's label before binding, so the
        // header and getTitleText can both show it.
        if (TextUtils.isEmpty(app.appName)) {
            app.appName = PackageUtils.getAppLabel(app.getPackageName());
        }

        bindAppInfo();
    }

    private void bindAppInfo() {
        BindingAdapters.bindIcon(iconView, app);
        BindingAdapters.bindStatus(statusView, app);
        nameView.setText(app.appName);
        BindingAdapters.bindInfo(infoView, app);
    }

    @Override
    public String getTitleText() {
        // Falls back to a fixed string when app is absent or has an empty name.
        if (app != null && !TextUtils.isEmpty(app.appName)) return app.appName;
        return getString(R.string.g2);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The list is built after initView has set the layout and app, since it reads both the
        // list view and app.rules.
        initRuleList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.d7) {
            if (!app.isWuKongApp() && !app.isBaJieApp()) {
                ToastUtils.showToast(this, R.string.r4);
            } else {
                // The app is saved first. A BaJie app then also stores its autoStat, keyed by
                // package name and rule type. A WuKong app uploads its rules. An app that is both
                // takes both branches.
                AppDatabase.saveApp(app);
                if (app.isBaJieApp()) AppDatabase.saveAutoStat(app.packageName, app.ruleType, app.autoStat);
                if (app.isWuKongApp()) {
                    for (Rule rule : app.rules) {
                        // Proxy and shared rules are not uploaded. For example, with rules [local,
                        // proxy, shared], only the local one is sent.
                        if (rule.isProxyRule() || rule.isShared()) continue;
                        RuleStore.uploadRule(rule);
                    }
                }
                ToastUtils.showToast(this, R.string.gj);
            }
        }
    }

    private void initRuleList() {
        recyclerView = findViewById(R.id.mn);
        recyclerView.setLayoutManager(LayoutManagerFactory.get().create(this));
        // Nested scrolling is turned off so the outer NestedScrollView moves the list content.
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, true, true));
        ruleAdapter = new ItemAdapter<RuleItem>() {
        };
        recyclerView.setEmptyView(getEmptyView());
        recyclerView.disableRefresh();
        recyclerView.disableLoadMore();
        recyclerView.setAdapter(ruleAdapter);
        ruleAdapter.setItemClickListener(new ItemClickListener<>(this));
        ruleAdapter.setOnItemClickListener(this);
        recyclerView.setLinearLayoutOnScrollListener(new LinearScrollListener((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()) {
            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public boolean isAtTop() {
                // The list counts as at its top only when the outer scroll view can no longer
                // scroll up, because the outer view does the scrolling.
                return !scrollView.canScrollVertically(-1);
            }
        });

        // Proxy rules are left out of the list. Items are added without notification, and a single
        // notifyDataSetChanged refreshes the list afterwards.
        for (Rule rule : app.rules) {
            if (rule.isProxyRule()) continue;
            RuleItem ruleItem = new RuleItem(rule);
            ruleAdapter.addItem(ruleItem, false);
        }
        ruleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, RuleItem t) {
        // A click on the row's d7 view saves. A click on any other view opens the rule for
        // editing.
        if (v.getId() == R.id.d7) {
            // A shared rule is not stored itself. Only the app's autoStat is set to 2.
            if (t.rule.isShared()) {
                AppDatabase.saveAutoStat(app.packageName, app.ruleType, 2);
                ToastUtils.showToast(this, R.string.gj);
            } else if (t.rule.needsGestures() && !GestureUtils.isGestureSupported()) {
                ToastUtils.showToast(this, R.string.bk);
            } else {
                AppDatabase.saveApp(app);
                RuleStore.saveRule(t.rule);
                ToastUtils.showToast(this, R.string.gj);
            }
            // The app state is refreshed after every d7 click, including the refused gesture case.
            AppManager.getInstance().refreshAppState(AndroidApp.getAppName());
        } else {
            // Shared rules cannot be opened for editing.
            if (t.rule.isShared()) {
                ToastUtil.show(this, R.string.wp);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", app);
            bundle.putSerializable("rule", t.rule);
            // Proxy or custom apps open BaJieRuleAct and all others open ProxyRuleAct. Both
            // receive the app and rule and use request code 70.
            if (app.isProxyApp() || app.isCustomApp()) {
                ActivityLauncher.start(this, BaJieRuleAct.class, bundle, 70);
            } else {
                ActivityLauncher.start(this, ProxyRuleAct.class, bundle, 70);

            }
        }
    }
}
