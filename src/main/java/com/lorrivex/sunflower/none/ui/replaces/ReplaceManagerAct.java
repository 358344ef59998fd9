package com.lorrivex.sunflower.none.ui.replaces;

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
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;

import java.util.Collections;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import adapter.ItemAdapter;
import app.adsettings.NoteListBinding;
import app.common.ToastUtils;
import app.db.RuleTableDao;
import app.ui.rules.ReplaceRuleItem;

/**
 * One app's replace rules (type 20), the "app" extra: a tap edits a rule in ReplaceRuleAct, a long
 * press deletes it or switches it on or off, the menu adds one.
 */
public class ReplaceManagerAct extends BaseActivity implements OnItemClickListener<ReplaceRuleItem>, ItemLoader<ReplaceRuleItem> {
    private NoteListBinding binding;
    private ItemAdapter<ReplaceRuleItem> adapter;
    private AppRule app;

    @Override
    public String getAppName() {
        return app != null && !TextUtils.isEmpty(app.appName) ? app.appName : getString(R.string.wu_kong_replace_name);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        try {
            app = (AppRule) getIntent().getSerializableExtra("app");
            RuleShareInfo share = (RuleShareInfo) getIntent().getSerializableExtra("share_info");
            if (app == null && share != null) app = new AppRule(share);
        } catch (Exception e) {

        }
        if (app == null || TextUtils.isEmpty(app.packageName)) {
            ToastUtils.showToastRes(this, R.string.ad_app_info_is_empty);
            finish();
            return;
        }
        app.ruleType = 20;
        if (TextUtils.isEmpty(app.appName)) {
            app.appName = AppUtils.getAppName(app.packageName);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_replace_manager);
        binding.setNote(app);
        adapter = new ItemAdapter<>();
        adapter.setOnItemClickListener(this);
        adapter.setItemLoader(this);
        binding.deviceList.setEmptyView(getNoContentView());
        binding.deviceList.disableRefresh();
        binding.deviceList.disableLoadMore();
        binding.deviceList.setAdapter(adapter);
        loadRules();
    }

    void loadRules() {
        adapter.getItems().clear();
        for (AdRuleInfo rule : RuleTableDao.listRules(app.packageName, 20)) {
            adapter.addItem(new ReplaceRuleItem(rule), false);
        }
        adapter.notifyDataSetChanged();
        binding.deviceList.showContent();
    }

    private void edit(AdRuleInfo rule) {
        Intent intent = new Intent(this, ReplaceRuleAct.class).putExtra("app", app);
        if (rule != null) {
            intent.putExtra("rule", rule);
        }
        startActivityForResult(intent, 70);
    }

    @Override
    public void onItemClick(View view, ReplaceRuleItem item) {
        edit(item.model);
    }

    @Override
    public boolean onItemLongClick(View view, ReplaceRuleItem item) {
        AdRuleInfo rule = item.model;
        new AlertDialog.Builder(this).setMessage(R.string.ad_app_delete)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    rule.waiting = true;
                    RuleTableDao.removeRules(Collections.singletonList(rule));
                    AA.getInstance().pushProfile(app.packageName);
                    loadRules();
                })
                .setNeutralButton(R.string.url_rule_switch, (dialog, which) -> {
                    rule.isEnable = !rule.isEnable;
                    RuleTableDao.setRuleEnabled(rule.pkg, rule.ad, 20, rule.isEnable);
                    AA.getInstance().pushProfile(app.packageName);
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
