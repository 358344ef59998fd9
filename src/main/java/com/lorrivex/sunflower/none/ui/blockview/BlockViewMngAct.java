package com.lorrivex.sunflower.none.ui.blockview;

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
import app.adsettings.NoteDetailBindingImpl;
import app.common.ToastUtils;
import app.db.RuleTableDao;
import app.ui.rules.BlockViewRuleItem;

/**
 * One app's view-blocking rules (type 14), the "app" extra: a tap edits a rule in BlockViewRuleAct, a
 * tap on its switch turns it on or off, a long press deletes it, the menu adds one.
 */
public class BlockViewMngAct extends BaseActivity implements OnItemClickListener<BlockViewRuleItem>, ItemLoader<BlockViewRuleItem> {
    private NoteDetailBindingImpl binding;
    private ItemAdapter<BlockViewRuleItem> adapter;
    private AppRule app;

    @Override
    public String getAppName() {
        return app != null && !TextUtils.isEmpty(app.appName) ? app.appName : getString(R.string.wu_kong_view_block_name);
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
        app.ruleType = 14;
        if (TextUtils.isEmpty(app.appName)) {
            app.appName = AppUtils.getAppName(app.packageName);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_block_view_manager);
        binding.setNote(app);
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
        for (AdRuleInfo rule : RuleTableDao.listRules(app.packageName, 14)) {
            BlockViewRuleItem item = new BlockViewRuleItem(rule);
            item.hookEnabled = true;
            adapter.addItem(item, false);
        }
        adapter.notifyDataSetChanged();
        binding.recyclerView.showContent();
    }

    private void edit(AdRuleInfo rule) {
        Intent intent = new Intent(this, BlockViewRuleAct.class).putExtra("app", app);
        if (rule != null) {
            intent.putExtra("rule", rule);
        }
        startActivityForResult(intent, 70);
    }

    @Override
    public void onItemClick(View view, BlockViewRuleItem item) {
        if (view.getId() != R.id.ll_status) {
            edit(item.model);
            return;
        }
        item.model.isEnable = !item.model.isEnable;
        item.enabled.set(item.model.isEnable);
        RuleTableDao.setRuleEnabled(app.packageName, item.model.ad, 14, item.model.isEnable);
        AA.getInstance().pushProfile(app.packageName);
    }

    @Override
    public boolean onItemLongClick(View view, BlockViewRuleItem item) {
        new AlertDialog.Builder(this).setMessage(R.string.ad_app_delete)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    item.model.waiting = true;
                    RuleTableDao.removeRules(Collections.singletonList(item.model));
                    AA.getInstance().pushProfile(app.packageName);
                    loadRules();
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
