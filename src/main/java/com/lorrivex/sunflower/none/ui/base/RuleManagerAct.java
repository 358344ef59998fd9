package com.lorrivex.sunflower.none.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.assistant.utils.RuleSyncHelper;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.view.WrapperRecyclerView;

import java.util.Collections;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import adapter.ItemAdapter;
import app.common.ToastUtils;
import app.db.RuleTableDao;

/**
 * One app's rules of one type, the "app" extra (or the app of the shared rules in "share_info", whose rules are
 * saved once confirmed): a tap edits a rule in the editor screen (request 70, reload on RESULT_OK), a long press
 * deletes it, the menu adds one; each change is pushed to the engine.
 * Subclasses give the layout, the item class and the editor.
 */
public abstract class RuleManagerAct<T> extends BaseActivity implements OnItemClickListener<T>, ItemLoader<T> {
    private final int ruleType;
    private final int titleRes;
    private final Class<?> editor;
    /** A tap on a row's status area switches the rule; otherwise the long-press dialog offers the switch. */
    protected boolean statusTap;
    /** A missing app name is looked up from the package. */
    protected boolean namesApp = true;
    protected ItemAdapter<T> adapter;
    protected AppRule app;
    private RuleShareInfo share;
    private WrapperRecyclerView list;

    protected RuleManagerAct(int ruleType, int titleRes, Class<?> editor) {
        this.ruleType = ruleType;
        this.titleRes = titleRes;
        this.editor = editor;
    }

    /** Sets the content view, binds {@link #app} to it and returns its list. */
    protected abstract WrapperRecyclerView bindList();

    protected abstract T newItem(AdRuleInfo rule);

    protected abstract AdRuleInfo ruleOf(T item);

    /** The item's shown on/off state, or null if it has none. */
    protected abstract ObservableBoolean enabledOf(T item);

    protected void tellEngine() {
        AA.getInstance().pushProfile(app.packageName);
    }

    @Override
    public String getAppName() {
        return app != null && !TextUtils.isEmpty(app.appName) ? app.appName : getString(titleRes);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        try {
            app = (AppRule) getIntent().getSerializableExtra("app");
            if (app == null) {
                share = (RuleShareInfo) getIntent().getSerializableExtra("share_info");
                if (share != null) app = new AppRule(share);
            }
        } catch (Exception ignored) {
        }
        if (app == null || TextUtils.isEmpty(app.packageName)) {
            ToastUtils.showToastRes(this, R.string.ad_app_info_is_empty);
            finish();
            return;
        }
        app.ruleType = ruleType;
        if (namesApp && TextUtils.isEmpty(app.appName)) {
            app.appName = AppUtils.getAppName(app.packageName);
        }
        list = bindList();
        adapter = new ItemAdapter<>();
        adapter.setOnItemClickListener(this);
        adapter.setItemLoader(this);
        list.setEmptyView(getNoContentView());
        list.disableRefresh();
        list.disableLoadMore();
        list.setAdapter(adapter);
        loadRules();
        if (share != null && share.hasRules()) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.lo, share.rules.size()))
                    .setPositiveButton(R.string.il, (dialog, which) -> {
                        RuleSyncHelper.importShared(share, ruleType);
                        loadRules();
                    })
                    .setNegativeButton(R.string.i_, null).show();
        }
    }

    protected void loadRules() {
        adapter.getItems().clear();
        for (AdRuleInfo rule : RuleTableDao.listRules(app.packageName, ruleType)) {
            adapter.addItem(newItem(rule), false);
        }
        adapter.notifyDataSetChanged();
        list.showContent();
    }

    private void edit(AdRuleInfo rule) {
        Intent intent = new Intent(this, editor).putExtra("app", app);
        if (rule != null) {
            intent.putExtra("rule", rule);
        }
        startActivityForResult(intent, 70);
    }

    private void switchRule(T item) {
        AdRuleInfo rule = ruleOf(item);
        rule.isEnable = !rule.isEnable;
        RuleTableDao.setRuleEnabled(rule.pkg, rule.ad, ruleType, rule.isEnable);
        ObservableBoolean enabled = enabledOf(item);
        if (enabled != null) {
            enabled.set(rule.isEnable);
        }
        tellEngine();
    }

    @Override
    public void onItemClick(View view, T item) {
        if (statusTap && view.getId() == R.id.ll_status) {
            switchRule(item);
        } else {
            edit(ruleOf(item));
        }
    }

    @Override
    public boolean onItemLongClick(View view, T item) {
        AdRuleInfo rule = ruleOf(item);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(R.string.ad_app_delete)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    rule.waiting = true;
                    RuleTableDao.removeRules(Collections.singletonList(rule));
                    tellEngine();
                    loadRules();
                })
                .setNegativeButton(R.string.btn_cancel, null);
        if (!statusTap) {
            builder.setNeutralButton(R.string.url_rule_switch, (dialog, which) -> switchRule(item));
        }
        builder.show();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_custom_hook, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.app_rules_add) {
            edit(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 70 && resultCode == RESULT_OK) {
            loadRules();
        }
    }
}
