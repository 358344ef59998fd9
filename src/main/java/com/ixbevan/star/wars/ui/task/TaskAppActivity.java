/*
 * Edits one AppRule, taken from the serialized "app" extra or created enabled when none is passed,
 * and binds it to the layout. Clicking R.id.hw opens AppsActivity for a result, and
 * onActivityResult copies the picked AppEntry's name, package, home activity, version and icon
 * into the same rule. Clicking R.id.de saves the rule through AppRuleDao and AppRuleService, then
 * returns it to the caller with RESULT_OK.
 */
package com.ixbevan.star.wars.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.services.AppRuleService;
import app.common.ToastUtils;
import app.db.AppRuleDao;
import com.lorrivex.sunflower.assistant.entity.AppEntry;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.AppsActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;
import com.ixbevan.star.wars.databinding.TaskAppBinding;

public class TaskAppActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The single rule being edited; initViews, onClick and onActivityResult all change this same
     * object in place.
     */
    private AppRule app;
    private TaskAppBinding binding;

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            app = (AppRule) intent.getSerializableExtra("app");
        }

        binding = DataBindingUtil.setContentView(this, R.layout.aa);
        if (null == app) {
            app = new AppRule();
            app.isEnable = true;
        }

        // TextUtils.isEmpty treats null and "" alike, so a rule with either package value is
        // flagged as new.
        binding.setNewApp(TextUtils.isEmpty(app.packageName));
        // The icon is looked up from the package name each time the screen opens rather than taken
        // from the extra.
        app.icon = AppPackageUtils.getAppIconByPackage(app.packageName);
        binding.setApp(app);
        binding.saveButton.setOnClickListener(this);
        binding.selectAppButton.setOnClickListener(this);
        // This launch fixes the rule type at 2, while the click path passes the rule's current
        // ruleType. Both use request code 67, which onActivityResult checks.
        if (binding.isValid()) {
            Bundle arg = new Bundle();
            arg.putSerializable("app", app);
            arg.putInt("app_rule_type", 2);
            IntentHelper.startActivityForResultWithExtras(this, AppsActivity.class, arg, 67);
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.e3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.hw:
                if (binding.isValid()) {
                    onPreSave();
                    startActivityForResult(new Intent(this, AppsActivity.class)
                            .putExtra("app", app)
                            .putExtra("app_rule_type", app.ruleType), 67);
                }
                break;
            case R.id.de:
                // Without a chosen package, saving stops with a toast and the screen stays open.
                if (TextUtils.isEmpty(app.packageName)) {
                    ToastUtils.showToast(R.string.oy);
                    return;
                }

                // The version name is refreshed from the installed package at save time.
                app.hintVersionName = AppPackageUtils.getVersionName(this, app.getPackageName());

                onPreSave();
                AppRuleDao.upsertAppRule(app);
                // After the upsert, the stored record is read back by package and rule type, and
                // the screen's enabled flag is copied onto it before it goes to AppRuleService.
                AppRule rule = AppRuleDao.findAppRule(app.packageName, app.ruleType);
                rule.isEnable = app.isEnable;
                AppRuleService.saveAppRule(rule);
                Intent data = new Intent();
                data.putExtra("app", app);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private void onPreSave() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 67) {
            if (resultCode == RESULT_OK && data != null) {
                AppEntry select = (AppEntry) data.getSerializableExtra("app");
                if (null != select) {
                    // A selection always sets the rule type to 2, overwriting any earlier type.
                    app.ruleType = 2;
                    app.appName = select.appName;
                    app.packageName = select.packageName;
                    app.homeAct = select.homeAct;
                    app.hintVersionName = AppPackageUtils.getVersionName(this, app.packageName);
                    app.icon = AppPackageUtils.getAppIconByPackage(app.packageName);
                    // The app is bound again so the view shows the fields changed above.
                    binding.setApp(app);
                }
            } else {
                // On cancel or missing data, the screen closes only when the binding reports
                // valid; otherwise it stays open.
                if (binding.isValid()) {
                    finish();
                }
            }
        }
    }
}
