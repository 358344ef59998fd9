/*
 * Edits one rule for one app and saves it. initLayout reads an AppRule and an AdRuleInfo from the
 * intent. When no rule arrives, it creates a blank one carrying the app's package and rule type,
 * then binds both objects to the layout. Without an app or package name it shows a toast and
 * finishes. Saving refuses an empty rule.ad or one equal to the app's launcher activity. Otherwise
 * it stores the app and rule, pushes the profile for the target package and returns RESULT_OK.
 */
package com.lorrivex.sunflower.none.ui.ifw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.adsettings.ImportOptionsBinding;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.AppConfig;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import text.StringUtils;
import app.common.ToastUtils;

public class IFWRuleAct extends BaseActivity implements View.OnClickListener {

    private AdRuleInfo rule;
    private ImportOptionsBinding binding;
    private AppRule app;

    /**
     * Compares the name with the main activity class that the package manager reports for the app.
     * A match shows a toast and returns true, so the app's launch activity can never be saved as
     * blocked.
     */
    private boolean blocksLaunchActivity(String activityName) {
        if (StringUtils.isEqual(activityName,
                AppPackageUtils.getMainActivityClassName(getPackageManager(), this.app.packageName))) {
            ToastUtils.showResAt(this, R.string.app_launch_not_block, "CENTER");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view whose id is not btn_save are ignored.
        if (view.getId() != R.id.btn_save) {
            return;
        }

        if (TextUtils.isEmpty(rule.ad)) {
            ToastUtils.showRes(this, R.string.ad_act_is_empty);
            return;
        }
        if (blocksLaunchActivity(rule.ad)) {
            return;
        }

        // Writes happen only after both checks pass, so a rejected rule leaves the database
        // untouched.
        AppRuleDao.upsertAppRule(this.app);
        RuleTableDao.saveRule(this.rule);

        AppConfig.getInstance().pushProfile(this.app.getTargetPackage());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getAppName() {
        if (app != null && !TextUtils.isEmpty(app.appName)) {
            return app.appName;
        }
        return getString(R.string.wu_kong_name);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A failed read or cast is swallowed. A null app then leads to the
                // toast-and-finish branch below.
                this.app = (AppRule) intent.getSerializableExtra("app");
                this.rule = (AdRuleInfo) intent.getSerializableExtra("rule");
            } catch (Exception e) {
            }
        }
        if (this.app != null && !TextUtils.isEmpty(this.app.packageName)) {
            if (this.rule == null) {
                this.rule = new AdRuleInfo();
                AdRuleInfo adRuleInfo = this.rule;
                adRuleInfo.pkg = this.app.packageName;
                AppRule appInfo = this.app;
                adRuleInfo.ruleType = appInfo.ruleType;
            }
            this.binding = DataBindingUtil.setContentView(this, R.layout.act_ifw_rule);
            this.binding.confirmButton.setOnClickListener(this);
            this.binding.setNote(this.app);
            this.binding.setRecord(this.rule);
            return;
        }
        ToastUtils.showRes(this, R.string.ad_app_info_is_empty);
        finish();
    }
}
