/*
 * Lets the user pick an installed app and save it as an AppRule entry. When the incoming rule has
 * no package, initLayout opens AppsActivity right away with request code 67. onActivityResult then
 * copies the chosen app's name, package, version and icon into appInfo and rebinds the layout.
 * Saving stores the rule with AppRuleDao.upsertAppRule and returns it to the caller in the "app"
 * extra. binding.getEnabled() is set once, and it is true only when the package was empty at
 * start; it gates re-picking and the finish on cancel.
 */
package com.lorrivex.sunflower.none.ui.bajie;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.adsettings.AppInfoBinding;
import app.db.AppRuleDao;

import com.lorrivex.sunflower.assistant.model.AppItem;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.AppsActivity;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;

import app.common.ToastUtils;

public class AdAppActivity extends BaseActivity implements View.OnClickListener {

    private AppRule appInfo;
    private AppInfoBinding binding;
    /**
     * Read from the "app_rule_type" extra; it is copied onto appInfo only when an app is actually
     * picked.
     */
    private int ruleType = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 67 is the request code used by both picker launches in this class.
        if (requestCode == 67) {
            if (resultCode == RESULT_OK && data != null) {
                AppItem item = (AppItem) data.getSerializableExtra("app");
                if (item != null) {
                    appInfo.ruleType = ruleType;
                    appInfo.appName = item.appName;
                    appInfo.packageName = item.packageName;
                    // Resets homeAct so a value left from an earlier pick does not stay with the
                    // new package.
                    appInfo.homeAct = "";
                    appInfo.hintVersionName = AppPackageUtils.getVersionName(this, item.packageName);
                    appInfo.icon = AppPackageUtils.getAppIconByPackage(appInfo.packageName);
                    binding.setSettings(appInfo);
                }
            } else if (binding.getEnabled() && TextUtils.isEmpty(appInfo.packageName)) {
                // No app was picked for a new entry, so there is nothing to edit
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_app: {
                // Re-picking is allowed only for an entry that started without a package; for an
                // existing entry the tap does nothing.
                if (binding.getEnabled()) {
                    Intent intent = new Intent(AdAppActivity.this, AppsActivity.class);
                    intent.putExtra("app", appInfo);
                    intent.putExtra("app_rule_type", appInfo.ruleType);
                    AdAppActivity.this.startActivityForResult(intent, 67);
                }
                break;
            }
            case R.id.btn_save: {
                if (TextUtils.isEmpty(appInfo.packageName)) {
                    ToastUtils.show(AdAppActivity.this, R.string.package_is_empty);
                    return;
                }
                // The version is read again at save time, so the stored hint matches the app as
                // installed now, not as it was when picked.
                appInfo.hintVersionName = AppPackageUtils.getVersionName(this, appInfo.getPackageName());
                AppRuleDao.upsertAppRule(appInfo);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("app", appInfo);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_info_title);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        ruleType = getExtra(Integer.class, "app_rule_type");
        Intent intent = getIntent();
        if (intent != null) {
            appInfo = (AppRule) intent.getSerializableExtra("app");
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_ad_app_info);

        // appInfo is still null when the intent was null or had no "app" extra; a new rule starts
        // enabled.
        if (appInfo == null) {
            appInfo = new AppRule();
            appInfo.isEnable = true;
        }
        // Example: launched with no "app" extra, so packageName is empty, needPickApp is true and
        // the picker opens below; launched with a saved rule, so the picker is skipped and the app
        // cannot be changed.
        boolean needPickApp = TextUtils.isEmpty(appInfo.packageName);
        binding.setEnabled(needPickApp);
        // The icon is loaded before setSettings so the first bind already shows it.
        appInfo.icon = AppPackageUtils.getAppIconByPackage(appInfo.packageName);
        binding.setSettings(appInfo);

        binding.dialogContainer.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);

        if (binding.getEnabled()) {
            Bundle extraParams = new Bundle();
            extraParams.putSerializable("app", appInfo);
            extraParams.putInt("app_rule_type", this.ruleType);
            IntentHelper.startActivityForResultWithExtras(AdAppActivity.this, AppsActivity.class, extraParams, 67);
        }
    }
}
