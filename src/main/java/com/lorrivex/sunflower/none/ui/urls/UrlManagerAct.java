package com.lorrivex.sunflower.none.ui.urls;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;

import java.util.Collections;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import adapter.ItemAdapter;
import app.adsettings.WrapperListBinding;
import app.common.ToastUtils;
import app.db.RuleTableDao;
import app.ui.rules.UrlRuleItem;

/**
 * One app's blocked URLs (rules of type 11): a tap edits a rule in UrlRuleAct, a long press deletes
 * it or switches it on or off, the menu adds one.
 */
public class UrlManagerAct extends BaseActivity implements OnItemClickListener<UrlRuleItem>, ItemLoader<UrlRuleItem> {
    private WrapperListBinding binding;
    private ItemAdapter<UrlRuleItem> adapter;
    private AppRule app;

    @Override
    public String getAppName() {
        return app != null && !TextUtils.isEmpty(app.appName) ? app.appName : getString(R.string.app_rule_type_wk_block_urls);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        try {
            app = (AppRule) getIntent().getSerializableExtra("app");
        } catch (Exception e) {

        }
        if (app == null || TextUtils.isEmpty(app.packageName)) {
            ToastUtils.showToastRes(this, R.string.ad_app_info_is_empty);
            finish();
            return;
        }
        app.ruleType = 11;
        if (TextUtils.isEmpty(app.appName)) {
            app.appName = AppUtils.getAppName(app.packageName);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_urls_manager);
        binding.setModel(app);
        adapter = new ItemAdapter<>();
        adapter.setOnItemClickListener(this);
        adapter.setItemLoader(this);
        binding.recyclerView.setEmptyView(getNoContentView());
        binding.recyclerView.disableRefresh();
        binding.recyclerView.disableLoadMore();
        binding.recyclerView.setAdapter(adapter);
        loadRules();
    }

    void loadRules() {
        adapter.getItems().clear();
        for (AdRuleInfo rule : RuleTableDao.listRules(app.packageName, 11)) {
            adapter.addItem(new UrlRuleItem(rule), false);
        }
        adapter.notifyDataSetChanged();
        binding.recyclerView.showContent();
    }

    private void edit(AdRuleInfo rule) {
        Intent intent = new Intent(this, UrlRuleAct.class).putExtra("app", app);
        if (rule != null) {
            intent.putExtra("rule", rule);
        }
        startActivityForResult(intent, 70);
    }

    @Override
    public void onItemClick(View view, UrlRuleItem item) {
        edit(item.model);
    }

    @Override
    public boolean onItemLongClick(View view, UrlRuleItem item) {
        AdRuleInfo rule = item.model;
        new AlertDialog.Builder(this).setMessage(R.string.ad_app_delete)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    rule.waiting = true;
                    RuleTableDao.removeRules(Collections.singletonList(rule));
                    AA.getInstance().refreshUrlRules(app.packageName);
                    loadRules();
                })
                .setNeutralButton(R.string.url_rule_switch, (dialog, which) -> {
                    rule.isEnable = !rule.isEnable;
                    RuleTableDao.setRuleEnabled(rule.pkg, rule.ad, 11, rule.isEnable);
                    item.enabled.set(rule.isEnable);
                    AA.getInstance().refreshUrlRules(app.packageName);
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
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
