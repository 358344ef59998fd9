/*
 * Creates or edits an AppRule aimed at one installed app. initLayout takes the rule from the
 * intent extra "app", or creates an enabled empty one. A rule without a package name counts as new
 * and immediately opens AppsActivity so the user can pick the app. The pick comes back through
 * onActivityResult under request code 0x43 and is copied into the rule. Saving upserts the rule
 * through AppRuleDao, refreshes config and returns the rule to the caller.
 */
package com.lorrivex.sunflower.none.ui.bajie;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.model.AppItem;
import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.none.ui.AppsActivity;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import app.common.ToastUtils;
import app.db.AppRuleDao;
import config.ConfigRefresher;
import com.ixbevan.star.wars.R;
import com.usercenter.account.app.databinding.BaJieAppBinding;
import com.ixbevan.star.wars.model.AppRule;

public class BaJieAppActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public String getAppName() {
        return getString(R.string.ej);
    }

    private BaJieAppBinding binding;
    /**
     * Shared by every step: filled from the intent or created in initLayout, updated by the app
     * picker, and written on save.
     */
    private AppRule app;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves app null, which is handled right after the layout is set.
            app = (AppRule) intent.getSerializableExtra("app");
        }


        binding = DataBindingUtil.setContentView(this, R.layout.a5);

        if (app == null) {
            app = new AppRule();
            app.isEnable = true;
        }

        // isNew is fixed here from the incoming package name and never updated after a pick, so a
        // new rule can be re-picked through the select row while an existing rule cannot.
        binding.setIsNew(TextUtils.isEmpty(app.packageName));
        // The icon is not taken from the extra but looked up from the package; onActivityResult
        // repeats this lookup after a pick.
        app.icon = AppUtils.getIcon(app.packageName);
        binding.setApp(app);
        binding.btnSave.setOnClickListener(this);
        binding.layoutSelectApp.setOnClickListener(this);


        // a new rule starts by picking the target app
        if (binding.getIsNew()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("app", app);
            bundle.putInt("app_rule_type", 1);
            // Uses the same request code as the select row, so onActivityResult handles both in
            // one place.
            ActivityLauncher.startForResult(this, AppsActivity.class, bundle, 0x43);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.d5:
                // Saving needs a picked app; without a package name nothing is stored and the
                // screen stays open.
                if (TextUtils.isEmpty(app.packageName)) {
                    ToastUtils.show(this, R.string.oy);
                    return;
                }

                // The version name is read again at save time, so the stored value matches the app
                // installed now.
                app.hintVersionName = AppUtils.getVersionName(this, app.getPackageName());

                doNothing();
                AppRuleDao.upsertAppRule(app);
                // The refresh runs after the write, so the rule is already in storage by the time
                // it starts.
                ConfigRefresher.refresh();

                Intent intent1 = new Intent();
                intent1.putExtra("app", app);
                // The caller receives the saved rule under the same "app" key it may have used to
                // pass it in.
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.hn:
                if (binding.getIsNew()) {
                    doNothing();
                    // Unlike the launch from initLayout, this passes the rule's current ruleType
                    // rather than a fixed 1.
                    startActivityForResult(new Intent(this, AppsActivity.class).putExtra("app", app)
                            .putExtra("app_rule_type", app.ruleType), 0x43);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x43) {
            // Cancelling the first pick of a new rule closes the screen, since a rule with no app
            // has nothing to edit; once an app has been chosen, a cancelled re-pick keeps the
            // earlier choice.
            if (resultCode != RESULT_OK || data == null) {
                if (binding.getIsNew() && TextUtils.isEmpty(app.packageName)) {
                    finish();
                }
                return;
            }

            AppItem item = (AppItem) data.getSerializableExtra("app");
            if (item != null) {
                // A pick forces ruleType to 1 and overwrites the name, package and home activity;
                // version and icon are then recomputed for the new package, and rebinding shows
                // them.
                app.ruleType = 1;
                app.appName = item.appName;
                app.packageName = item.packageName;
                app.homeAct = item.homeAct;
                app.hintVersionName = AppUtils.getVersionName(this, app.packageName);
                app.icon = AppUtils.getIcon(app.packageName);
                binding.setApp(app);
            }
        }

    }

    private void doNothing() {

    }
}
