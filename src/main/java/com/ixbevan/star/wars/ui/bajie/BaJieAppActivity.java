/*
 * Screen for creating or editing one app entry, passed in and returned under the "app" extra. A
 * new entry, one with no package name, opens the app picker at once with request code 0x43. The
 * picker's result fills in the entry's name, package, home activity, version hint and icon, then
 * rebinds the layout. The confirm button saves the entry to the database, updates its rule and
 * returns it to the caller with RESULT_OK.
 */
package com.ixbevan.star.wars.ui.bajie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.services.RuleService;
import com.lorrivex.sunflower.assistant.model.AppEntry;
import com.lorrivex.sunflower.assistant.db.AppDatabase;
import com.lorrivex.sunflower.assistant.utils.PackageUtils;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.ui.AppsActivity;
import com.lorrivex.sunflower.common.widget.ToastUtils;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.databinding.ActivityBaJieAppBinding;

public class BaJieAppActivity extends BaseActivity implements View.OnClickListener {

    private ActivityBaJieAppBinding binding;
    /**
     * Entry being edited; after initViews it is never null, and the picker result and the confirm
     * button both change it in place.
     */
    private AppInfo app;

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            app = (AppInfo) intent.getSerializableExtra("app");
        }

        binding = DataBindingUtil.setContentView(this, R.layout.a5);
        // A missing or unreadable extra gives a blank entry that starts enabled, which then counts
        // as new.
        if (app == null) {
            app = new AppInfo();
            app.isEnable = true;
        }

        // The new-entry flag is set once, from whether a package name arrived, and is not
        // recomputed after a pick, so the picker button stays usable on a screen that started new.
        binding.setIsNew(TextUtils.isEmpty(app.packageName));

        app.icon = PackageUtils.loadIcon(app.packageName);
        binding.setApp(app);
        binding.confirmButton.setOnClickListener(this);
        binding.appPicker.setOnClickListener(this);

        if (binding.getIsNew()) {
            Bundle args = new Bundle();
            args.putSerializable("app", app);
            // Rule type 1 is the same value that onActivityResult assigns after a successful pick.
            args.putInt("app_rule_type", 1);
            // 进入选择app的界面
            ActivityLauncher.startForResult(this, AppsActivity.class, args, 0x43);
        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.e4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hn: // 选择指定的APP
                if (binding.getIsNew()) {
                    prepareResult();
                    // Unlike the automatic launch in initViews, this sends the entry's current
                    // rule type rather than a fixed 1.
                    startActivityForResult(new Intent(this, AppsActivity.class).putExtra("app", app).putExtra("app_rule_type", app.ruleType), 0x43);
                }
                break;
            case R.id.d6: // 确定按钮
                // An entry with no chosen package cannot be saved; the toast shows and the screen
                // stays open.
                if (TextUtils.isEmpty(app.packageName)) {
                    ToastUtils.show(this, R.string.of);
                    return;
                }
                // The version name is read at confirm time so the saved entry reflects the app as
                // installed now.
                app.hintVersionName = PackageUtils.getVersionName(this, app.getPackageKey());
                prepareResult();
                // The entry is saved first, then its rule is updated, and then the same object is
                // returned to the caller.
                AppDatabase.save(app);
                com.lorrivex.sunflower.assistant.services.RuleService.updateRule(app);

                Intent intent = new Intent();
                intent.putExtra("app", app);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void prepareResult() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x43:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    AppEntry result = (AppEntry) data.getSerializableExtra("app");
                    if (result != null) {
                        // Any successful pick forces rule type 1, replacing the entry's previous
                        // type.
                        app.ruleType = 1;
                        app.appName = result.appName;
                        app.packageName = result.packageName;
                        app.homeAct = result.homeAct;
                        app.hintVersionName = PackageUtils.getVersionName(this, app.packageName);
                        app.icon = PackageUtils.loadIcon(app.packageName);
                        binding.setApp(app);
                    }
                } else {
                    // A cancelled pick closes the screen only while a new entry still has no
                    // package; an existing entry, or one already filled by an earlier pick, keeps
                    // the screen open.
                    if (binding.getIsNew() && TextUtils.isEmpty(app.packageName)) {
                        finish();
                    }
                }
                break;
            default:
                break;
        }

    }

}
