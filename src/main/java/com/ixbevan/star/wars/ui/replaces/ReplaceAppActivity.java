/*
 * Adds or edits an app entry with rule type 20. A screen opened without an app with a package name
 * counts as new and at once opens AppsActivity with request code 67; onActivityResult copies the
 * picked app's name, package, home activity, version name and icon into the shared AppInfo. Save
 * requires a package name, stores the app through AppDao, applies it through ServiceHelper and
 * returns it as the result.
 */
package com.ixbevan.star.wars.ui.replaces;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.db.AppDao;
import com.lorrivex.sunflower.assistant.model.AppItem;
import com.lorrivex.sunflower.assistant.services.ServiceHelper;
import com.lorrivex.sunflower.assistant.ui.AppsActivity;
import com.lorrivex.sunflower.assistant.utils.ActivityUtils;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.ActivityReplaceAppBinding;
import com.ixbevan.star.wars.model.AppInfo;

import static com.lorrivex.sunflower.ui.utils.ToastUtils.showToast;

public class ReplaceAppActivity extends BaseActivity implements View.OnClickListener {
    private AppInfo app;
    private ActivityReplaceAppBinding binding;

    @Override
    public String getTitleText() {
        return getString(R.string.e4);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
         if (intent != null) {
             app = (AppInfo) intent.getSerializableExtra("app");
         }

        binding = DataBindingUtil.setContentView(this, R.layout.ay);
        if(app == null){
            app = new AppInfo();
            app.isEnable = true;
        }
        // The new-app flag is set once here from the package name passed in, and later picks do
        // not change it.
        binding.setNewApp(TextUtils.isEmpty(app.packageName));
        app.icon =  AppUtils.getIcon(app.packageName);
        binding.setApp(app);
        binding.saveButton.setOnClickListener(this);
        binding.chooseAppButton.setOnClickListener(this);

        // A new entry has nothing to edit yet, so the picker opens right away.
        if (binding.isNewApp()) {
            Bundle bd = new Bundle();
            bd.putSerializable("app", app);
            bd.putInt("app_rule_type", 20);
            ActivityUtils.startForResult(this, AppsActivity.class, bd, 67);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hn:
                if (binding.isNewApp()) {
                    clearState();
                    // The picker can be reopened only for a new entry; here it gets the app's
                    // current ruleType, not the fixed 20 used in initView.
                    startActivityForResult(new Intent(ReplaceAppActivity.this, AppsActivity.class).putExtra("app", app).putExtra("app_rule_type", app.ruleType), 67);
                }
                break;
            case R.id.d6:
                if (TextUtils.isEmpty(app.packageName)) {
                    showToast(ReplaceAppActivity.this, R.string.of);
                    return;
                }
                // The version name is read again at save time, so it matches what is installed at
                // that moment.
                app.hintVersionName = AppUtils.getVersionName(this, app.packageName);
                clearState();
                AppDao.saveApp(app);
                ServiceHelper.apply(app);
                Intent newData = new Intent();
                newData.putExtra("app", app);
                setResult(RESULT_OK, newData);
                finish();
                break;

        }
    }

    private void clearState() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 67 is the request code used when picking an app
        if (requestCode == 67) {
            if (resultCode == RESULT_OK && data != null) {
                AppItem newApp = (AppItem) data.getSerializableExtra("app");
                if (newApp != null) {
                    // A picked app always gets rule type 20, whatever the picker returned.
                    app.ruleType = 20;
                    app.appName = newApp.appName;
                    app.packageName = newApp.packageName;
                    app.homeAct = newApp.homeAct;
                     app.hintVersionName = AppUtils.getVersionName(this, app.packageName);
                    app.icon =  AppUtils.getIcon(app.packageName);
                    binding.setApp(app);
                }
            } else if (binding.isNewApp() && TextUtils.isEmpty(app.packageName)) {
                finish();
            }
        }
    }

}
