/*
 * An activity that shows one WuKong app, received as the "app" extra, with its non-proxy rules.
 * From here the user can save the rules locally, open one in its editor, or share or copy them as
 * text. initView checks the extra and fills the header, and onPostCreate fills the list. The menu
 * handlers read the rules back from the adapter, not from app. Saving the whole app splits its
 * rules into two new AppInfo objects built from app: type 10 holds WuKong rules and type 20 holds
 * replace rules. Each is saved only if it still passes isWuKongApp.
 */
package com.ixbevan.star.wars.ui.cloud;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.lorrivex.sunflower.assistant.share.ShareInfo;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.PackageUtils;
import com.lorrivex.sunflower.util.toast.ToastUtils;
import com.lorrivex.sunflower.view.ItemAdapter;
import com.lorrivex.sunflower.view.WrapperRecyclerView;
import com.lorrivex.sunflower.view.common.DividerItemDecoration;
import com.lorrivex.sunflower.view.common.ItemClickListener;
import com.lorrivex.sunflower.view.common.LayoutManagerFactory;
import com.lorrivex.sunflower.view.scroll.LinearScrollListener;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.items.WuKongRuleItem;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.Rule;
import com.ixbevan.star.wars.ui.replaces.ReplaceRuleAct;
import com.ixbevan.star.wars.ui.wukong.WuKongRuleAct;

import java.util.ArrayList;
import java.util.List;

public class WuKongCloudManagerAct extends BaseActivity implements View.OnClickListener, OnItemClickListener<WuKongRuleItem> {
    WrapperRecyclerView recyclerView;
    private NestedScrollView scrollView;
    private ImageView iconView;
    private TextView statusView;
    private TextView nameView;
    private TextView infoView;

    /**
     * Set only in initView from the intent. The menu and click handlers use it without a null
     * check.
     */
    private AppInfo app;

    private ItemAdapter<WuKongRuleItem> ruleAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            app = (AppInfo) intent.getSerializableExtra("app");
        }
        // Only WuKong apps are accepted here. A missing extra and a wrong type show the same
        // message.
        if (app == null || !app.isWuKongApp()) {
            ToastUtils.showToast(this, R.string.r4);
            finish();
            return;
        }
        if (TextUtils.isEmpty(app.packageName)) {
            ToastUtils.showToast(this, R.string.of);
            finish();
            return;
        }

        // The layout is inflated only after validation succeeds.
        setContentView(R.layout.a7);
        findViewById(R.id.d7).setOnClickListener(this);
        scrollView = (NestedScrollView) findViewById(R.id.bn);
        iconView = (ImageView) findViewById(R.id.hw);
        nameView = (TextView) findViewById(R.id.qb);
        infoView = (TextView) findViewById(R.id.qa);
        statusView = (TextView) findViewById(R.id.qc);
        // A missing name is filled from the installed package's label so the header and title can
        // show it.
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
        if (app != null && !TextUtils.isEmpty(app.appName)) return app.appName;
        return getString(R.string.g2);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The list is built after initView, because it needs the layout and a validated app.
        initRuleList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.d7) {
            if (app.isWuKongApp()) {
                // A new AppInfo built from app gets type 10 and collects rules that are WuKong
                // rules but not replace rules.
                AppInfo wukongApp = new AppInfo(app);
                wukongApp.ruleType = 10;
                for (Rule rule : app.rules) {
                    if (rule.isReplaceRule() || !rule.isWuKongRule()) continue;
                    wukongApp.addRule(rule);
                }
                // The type-10 app and its rules are saved only if it still counts as a WuKong app
                // after the type change.
                if (wukongApp.isWuKongApp()) {
                    AppDatabase.saveApp(wukongApp);
                    RuleStore.saveRules(wukongApp.rules);
                }
                // A second pass builds a type-20 app from replace rules only. For example, with
                // rules [WuKong A, replace B], A goes to the type-10 app and B to the type-20 app.
                // A rule that is neither goes to neither.
                AppInfo replaceApp = new AppInfo(app);
                replaceApp.ruleType = 20;
                for (Rule rule : app.rules) {
                    if (!rule.isReplaceRule()) continue;
                    replaceApp.addRule(rule);
                }
                if (replaceApp.isWuKongApp()) {
                    AppDatabase.saveApp(replaceApp);
                    RuleStore.saveReplaceRules(replaceApp.rules);
                }
                // The success message is shown whether or not either save ran.
                ToastUtils.showToast(this, R.string.gj);
            } else {
                ToastUtils.showToast(this, R.string.r4);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.g, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing needs a package name and at least one listed rule. The text is built from the
        // adapter's rules, so proxy rules, which are never listed, are not shared.
        if (item.getItemId() == R.id.b8) {

            if (TextUtils.isEmpty(app.packageName)) {
                Toast.makeText(this, R.string.of, Toast.LENGTH_SHORT).show();
            } else if (ruleAdapter.getItemCount() == 0) {
                Toast.makeText(this, R.string.r4, Toast.LENGTH_SHORT).show();
            } else {
                List<Rule> rules = new ArrayList<>();
                for (WuKongRuleItem item1 : ruleAdapter.getItems()) {
                    rules.add(item1.rule);
                }
                ActivityLauncher.shareText(this, getString(R.string.dj), ShareInfo.buildShareText(this, app, rules));

                // Returning true marks the item as handled. When a check fails, control falls
                // through to the superclass call.
                return true;
            }

        } else if (item.getItemId() == R.id.bv) {
            if (TextUtils.isEmpty(app.packageName)) {
                Toast.makeText(this, R.string.of, Toast.LENGTH_SHORT).show();
            } else if (ruleAdapter.getItemCount() == 0) {
                Toast.makeText(this, R.string.r4, Toast.LENGTH_SHORT).show();
            } else {
                List<Rule> rules = new ArrayList<>();
                for (WuKongRuleItem item1 : ruleAdapter.getItems()) {
                    rules.add(item1.rule);
                }
                // Copy builds the same text as share and places it on the clipboard as plain text
                // labelled "rules".
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("rules", ShareInfo.buildShareText(this, app, rules)));
                ToastUtils.showToast(this, R.string.jq);
                return true;
            }
        }
        // Unknown menu items and failed checks both reach the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void initRuleList() {
        recyclerView = findViewById(R.id.mn);
        recyclerView.setLayoutManager(LayoutManagerFactory.get().create(this));
        // Nested scrolling is turned off so the outer NestedScrollView does the scrolling.
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, true, true));
        ruleAdapter = new ItemAdapter<WuKongRuleItem>() {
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
                // The list is at its top only when the outer scroll view cannot scroll further up.
                return !scrollView.canScrollVertically(-1);
            }
        });

        // Proxy rules are skipped. Items are added silently and refreshed with one
        // notifyDataSetChanged.
        for (Rule rule : app.rules) {
            if (rule.isProxyRule()) continue;
            WuKongRuleItem ruleItem = new WuKongRuleItem(rule);
            ruleAdapter.addItem(ruleItem, false);
        }
        ruleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, WuKongRuleItem t) {
        if (v.getId() == R.id.d7) {
            // The saved AppInfo takes its type from the clicked rule: 20 for a replace rule, 10
            // otherwise. It is saved before the rule.
            AppInfo mapping = new AppInfo(app);
            if (t.rule.isReplaceRule()) mapping.ruleType = 20;
            else mapping.ruleType = 10;
            AppDatabase.saveApp(mapping);
            RuleStore.saveRule(t.rule);
            ToastUtils.showToast(this, R.string.gj);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", app);
            bundle.putSerializable("rule", t.rule);
            // Replace rules open ReplaceRuleAct and WuKong rules open WuKongRuleAct, both with
            // request code 70. A rule that is neither opens nothing.
            if (t.rule.isReplaceRule()) {
                ActivityLauncher.start(this, ReplaceRuleAct.class, bundle, 70);
            } else if (t.rule.isWuKongRule()){
                ActivityLauncher.start(this, WuKongRuleAct.class, bundle, 70);
            }
        }
    }
}
