package com.lorrivex.sunflower.none.ui.task;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.wars.R;
import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ItemListeners.ItemLoader;
import ItemListeners.OnItemClickListener;
import adapters.AppAdapter;
import app.adsettings.AppItemBindingImpl;
import app.common.ToastUtils;
import app.db.AppRuleDao;
import app.ui.rules.BaJieTaskRuleItem;
import me.app.skip.model.SkipRule;
import me.app.skip.model.TaskInfo;

/**
 * The BaJie tasks of one app: switch the app's tasks on or off, add, open, switch or delete a
 * task. Opened with the app ("app"), and with "add_rule" and a task ("rule") to add that task.
 */
public class BaJieTaskManagerAct extends BaseActivity implements View.OnClickListener,
        OnItemClickListener<BaJieTaskRuleItem>, ItemLoader<BaJieTaskRuleItem> {
    private static final int REQUEST_RULE = 70;
    private AppItemBindingImpl binding;
    private me.app.skip.model.AppRule app;
    private final ObservableBoolean enabled = new ObservableBoolean();
    private final List<BaJieTaskRuleItem> items = new ArrayList<>();

    @Override
    public String getAppName() {
        return app != null && !TextUtils.isEmpty(app.appName) ? app.appName : getString(R.string.ba_jie_task_rule);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        app = (me.app.skip.model.AppRule) intent.getSerializableExtra("app");
        if (app == null || TextUtils.isEmpty(app.packageName)) {
            ToastUtils.show(this, R.string.package_is_empty);
            finish();
            return;
        }
        com.ixbevan.star.wars.model.AppRule stored = AppRuleDao.findAppRule(app.packageName, 1111);
        app.isEnable = stored == null || stored.isEnable;
        app.ruleType = 1111;
        if (TextUtils.isEmpty(app.appName)) app.appName = AppPackageUtils.getAppLabelByPackage(app.packageName);
        app.icon = AppPackageUtils.getAppIconByPackage(app.packageName);
        enabled.set(app.isEnable);
        binding = DataBindingUtil.setContentView(this, R.layout.act_ba_jie_task_manager);
        binding.setAppInfo(app);
        binding.setEnabledState(enabled);
        binding.listLayout.setOnClickListener(this);
        binding.addRuleButton.setOnClickListener(this);
        AppAdapter<BaJieTaskRuleItem> adapter = new AppAdapter<>(items);
        adapter.setOnItemClickListener(this);
        adapter.setItemLoader(this);
        binding.recyclerView.setAdapter(adapter);
        loadTasks();
        Serializable rule = intent.getSerializableExtra("rule");
        if (intent.getBooleanExtra("add_rule", false) && rule != null) {
            openRule((SkipRule) rule);
        }
    }

    private void loadTasks() {
        items.clear();
        for (SkipRule task : AppRuleDao.loadSkipRules(1111)) {
            if (app.packageName.equals(task.pkg)) {
                BaJieTaskRuleItem item = new BaJieTaskRuleItem(task, true);
                item.state.set(task.isEnable);
                items.add(item);
            }
        }
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void openRule(TaskInfo task) {
        startActivityForResult(new Intent(this, RuleAct.class).putExtra("app", app).putExtra("rule", task), REQUEST_RULE);
    }

    private void changed() {
        AS.loadRules(AS.getInstance());
        loadTasks();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_rule) {
            openRule(null);
        } else {
            app.isEnable = !app.isEnable;
            enabled.set(app.isEnable);
            AppRuleDao.setEnabledTimed(app.packageName, 1111, app.isEnable);
            changed();
        }
    }

    @Override
    public void onItemClick(View view, BaJieTaskRuleItem item) {
        if (view.getParent() != binding.recyclerView) {
            item.model.isEnable = !item.model.isEnable;
            RuleAct.saveTask(app, (SkipRule) item.model);
            changed();
        } else {
            openRule(item.model);
        }
    }

    @Override
    public boolean onItemLongClick(View view, BaJieTaskRuleItem item) {
        new AlertDialog.Builder(this).setMessage(R.string.ba_jie_task_delete)
                .setPositiveButton(R.string.btn_ok, (d, w) -> {
                    AppRuleDao.deleteSkipRule(app.packageName, 1111, item.model.act);
                    changed();
                })
                .setNegativeButton(R.string.btn_cancel, null).show();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RULE && resultCode == RESULT_OK) {
            changed();
        }
    }
}
