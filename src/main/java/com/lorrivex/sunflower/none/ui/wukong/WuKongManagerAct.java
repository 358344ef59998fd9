package com.lorrivex.sunflower.none.ui.wukong;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;

import java.util.Collections;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import adapter.ItemAdapter;
import app.adsettings.WrapperRecyclerBinding2;
import app.common.ToastUtils;
import app.db.RuleTableDao;
import app.ui.rules.AdModels.WuKongRuleItem;

/**
 * The WuKong rules (type 10) of one app, the "app" extra: a tap edits a rule in WuKongRuleAct, a tap on its
 * status switches it on or off, a long press deletes it and the menu adds one.
 */
public class WuKongManagerAct extends BaseActivity implements OnItemClickListener<WuKongRuleItem>, ItemLoader<WuKongRuleItem> {
    private AppRule app;
    private WrapperRecyclerBinding2 binding;
    private ItemAdapter<WuKongRuleItem> adapter;

    @Override
    public String getAppName() {
        return app != null && !TextUtils.isEmpty(app.appName) ? app.appName : getString(R.string.wu_kong_name);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        try {
            app = (AppRule) getIntent().getSerializableExtra("app");
            RuleShareInfo share = (RuleShareInfo) getIntent().getSerializableExtra("share_info");
            if (app == null && share != null) app = new AppRule(share);
        } catch (Exception ignored) {
        }
        if (app == null || TextUtils.isEmpty(app.packageName)) {
            ToastUtils.show(this, R.string.ad_app_info_is_empty);
            finish();
            return;
        }
        app.ruleType = 10;
        binding = DataBindingUtil.setContentView(this, R.layout.act_wu_kong_manager);
        binding.setItem(app);
        adapter = new ItemAdapter<>();
        adapter.setOnItemClickListener(this);
        adapter.setItemLoader(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setEmptyView(getNoContentView());
        binding.recyclerView.disableRefresh();
        binding.recyclerView.disableLoadMore();
        binding.recyclerView.setAdapter(adapter);
        loadRules();
    }

    void loadRules() {
        adapter.clear();
        for (AdRuleInfo rule : RuleTableDao.listRules(app.packageName, 10)) {
            adapter.addItem(new WuKongRuleItem(rule), false);
        }
        adapter.notifyDataSetChanged();
        binding.recyclerView.showContent();
    }

    private void openRule(AdRuleInfo rule) {
        Intent intent = new Intent(this, WuKongRuleAct.class).putExtra("app", app);
        if (rule != null) {
            intent.putExtra("rule", rule);
        }
        startActivityForResult(intent, 70);
    }

    @Override
    public void onItemClick(View view, WuKongRuleItem item) {
        if (view.getId() != R.id.ll_status) {
            openRule(item.model);
            return;
        }
        item.model.isEnable = !item.model.isEnable;
        item.enabled.set(item.model.isEnable);
        RuleTableDao.setRuleEnabled(app.packageName, item.model.ad, 10, item.model.isEnable);
        AA.getInstance().pushProfile(app.getKey());
    }

    @Override
    public boolean onItemLongClick(View view, WuKongRuleItem item) {
        new AlertDialog.Builder(this).setMessage(R.string.ad_app_delete)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    item.model.waiting = true;
                    RuleTableDao.removeRules(Collections.singletonList(item.model));
                    adapter.removeItem(item);
                    binding.recyclerView.showContent();
                    AA.getInstance().pushProfile(app.getKey());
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
            openRule(null);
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
