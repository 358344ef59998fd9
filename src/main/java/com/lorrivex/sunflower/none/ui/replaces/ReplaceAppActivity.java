/*
 * Lets the user pick an app and store an app rule of type 20 for it. initLayout takes an optional
 * "app" extra, binds it and, when binding.isAppSelected() is true, opens AppsActivity with request
 * code 0x43. The pick comes back in onActivityResult, which copies the chosen AppItem into appInfo
 * with rule type 20 and rebinds. The d5 button then writes appInfo to AppRuleDao and
 * AppRuleService and returns it as the result.
 */
package com.lorrivex.sunflower.none.ui.replaces;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.services.AppRuleService;
import app.db.AppRuleDao;
import com.lorrivex.sunflower.assistant.model.AppItem;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.none.ui.AppsActivity;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import app.common.ToastUtils;
import com.ixbevan.star.wars.R;
import com.app.core.main.databinding.AppConfigBinding;
import com.app.core.main.entity.AppInfo;

public class ReplaceAppActivity extends BaseActivity implements View.OnClickListener {

    private AppConfigBinding binding;
    /**
     * The edited app entry; it starts from the "app" extra or a new enabled entry and is what d5
     * stores and returns.
     */
    private AppInfo appInfo;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            appInfo = (AppInfo) intent.getSerializableExtra("app");
        }
        binding = DataBindingUtil.setContentView(this, R.layout.ay);
        if (appInfo == null) {
            appInfo = new AppInfo();
            appInfo.isEnable = true;
        }
        // An empty package tells the layout that no app has been chosen yet.
        binding.setEmptyPackage(TextUtils.isEmpty(appInfo.packageName));
        appInfo.icon = AppUtils.getIcon(appInfo.packageName);
        binding.setAppInfo(appInfo);
        binding.saveButton.setOnClickListener(this);
        binding.chooseButton.setOnClickListener(this);
        if (binding.isAppSelected()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", appInfo);
            // The rule type sent to the picker; onActivityResult gives the picked app this same
            // value.
            int ruleType= 20;
            bundle.putInt("app_rule_type", ruleType);
            ActivityLauncher.startForResult(this, AppsActivity.class, bundle, 0X43);
        }
    }

    @Override
    public String getAppName() {
        return getString(R.string.ej);
    }

    @Override
    public void onClick(View v) {
        // hn reopens the picker with the app's current rule type; d5 needs a package, refreshes
        // the version name, then stores and returns the app.
        switch (v.getId()) {
            case R.id.hn:
                if (binding.isAppSelected()) {
                    saveState();
                    startActivityForResult(new Intent(this, AppsActivity.class)
                            .putExtra("app", appInfo)
                            .putExtra("app_rule_type", appInfo.ruleType), 0X43);
                }
                break;
            case R.id.d5:
                if(TextUtils.isEmpty(appInfo.packageName)){
                    ToastUtils.show(this, R.string.oy);
                    return;
                }
                appInfo.hintVersionName = AppUtils.getVersionName(this, appInfo.packageName);
                saveState();
                // Both stores receive the same appInfo, which then goes back to the caller under
                // the "app" key.
                AppRuleDao.upsertAppRule(appInfo);
                AppRuleService.saveAppRule(appInfo);
                Intent intent = new Intent();
                intent.putExtra("app", appInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick copies the name, package and home activity, then recomputes the version and icon
        // for the new package. If no app comes back while isAppSelected() and the package is still
        // empty, the screen closes, because there is no app to configure.
        if (requestCode == 0X43) {
            if(resultCode==RESULT_OK && data!=null) {
                AppItem appItem = (AppItem) data.getSerializableExtra("app");
                if(appItem!=null){
                    appInfo.ruleType= 20;
                    appInfo.appName = appItem.appName;
                    appInfo.packageName = appItem.packageName;
                    appInfo.homeAct = appItem.homeAct;
                    appInfo.hintVersionName = AppUtils.getVersionName(this, appInfo.packageName);
                    appInfo.icon = AppUtils.getIcon(appInfo.packageName);
                    binding.setAppInfo(appInfo);
                }
            }else if (binding.isAppSelected() && TextUtils.isEmpty(appInfo.packageName)) {
                finish();
            }
        }
    }

    private void saveState() {

    }
}
