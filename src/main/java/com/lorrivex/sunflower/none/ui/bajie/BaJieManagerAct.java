/*
 * Builds an AppRule from the launching intent, from saved state or from scratch, and fills in
 * appName, autoStat and persistStat from the stored rule for the same package. onPostCreate then
 * loads the package's SkipConfig, or creates a StepConfig, and fills the form from it; it reads
 * appInfo and the view fields that initLayout sets. The enable row writes its change at once to
 * both DAOs and calls ConfigRefresher.refresh. The other settings are only read back from the form
 * by readForm on save. They are then stored with upsertHostRule and passed to
 * AS.dispatchSkipRecord.
 */
package com.lorrivex.sunflower.none.ui.bajie;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import bindingutils.BindingHelper;
import config.ConfigRefresher;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import app.core.PackageFilter;

import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.services.AS;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.assistant.utils.ClickHelper;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Collections;

import me.app.skip.model.SkipConfig;
import me.app.skip.model.StepConfig;

import app.common.NumberParser;
import app.common.ToastUtils;

/**
 * Edits the skip-click settings of one app and switches whether that app's rules are active. Opened with shared
 * rules ("share_info"), saving stores them too.
 */
public class BaJieManagerAct extends BaseActivity implements View.OnClickListener {

    private AppRule appInfo;
    private AdRule shareInfo;
    /**
     * True when the intent carries "app_add"; then intent rule extras and saved state are ignored
     * and the screen starts from a blank, enabled rule.
     */
    private boolean addMode = false;
    private AdRuleInfo rule;
    /**
     * Null until onPostCreate, which is why updateViews checks it.
     */
    private SkipConfig clickRule;
    private CheckBox adStatusBox;
    private CheckBox teenagersBox;
    private ImageView appIcon;
    private TextView appNameView;
    private TextView versionView;
    private TextInputEditText delayInput;
    private TextInputEditText timesInput;
    private RadioGroup clickModeGroup;
    /**
     * Mirrors appInfo.isEnable, updated only by the enable toggle.
     */
    private ObservableBoolean enabledState = new ObservableBoolean();

    /**
     * Copies the form into clickRule, with 0 as the fallback for an empty field and 0 passed to
     * NumberParser as the default. Example: a delay of " 300 " is trimmed to "300" and stored as
     * startTime 300; an empty times field gives repeatCount 0.
     */
    private void readForm() {
        clickRule.isHidden = teenagersBox.isChecked();
        clickRule.startTime = 0;
        Editable delayEdit = delayInput.getText();
        if (delayEdit != null && !TextUtils.isEmpty(delayEdit)) {
            String val = delayEdit.toString().trim();
            clickRule.startTime = NumberParser.parseInt(val, 0);
        } else {
            clickRule.startTime = 0;
        }
        Editable timesEdit = timesInput.getText();
        if (timesEdit != null && !TextUtils.isEmpty(timesEdit)) {
            String val = timesEdit.toString().trim();
            clickRule.repeatCount = NumberParser.parseInt(val, 0);
        } else {
            clickRule.repeatCount = 0;
        }
        // Maps the radio choice to typeCode: text is 1 and view is 2; rb_key_both or no selection
        // gives 0. updateViews applies the same mapping in reverse.
        int modePick = clickModeGroup.getCheckedRadioButtonId();
        if (modePick == R.id.rb_key_txt) {
            clickRule.typeCode = 1;
        } else if (modePick == R.id.rb_key_view) {
            clickRule.typeCode = 2;
        } else {
            clickRule.typeCode = 0;
        }
    }

    /**
     * Does nothing until clickRule exists; numeric fields are shown as plain text, so a 0 appears
     * as "0".
     */
    private void updateViews() {
        if (clickRule != null) {
            BindingHelper.loadIcon(appIcon, appInfo);
            BindingHelper.setVersion(versionView, appInfo);
            appNameView.setText(appInfo.appName);

            adStatusBox.setChecked(appInfo.isEnable);
            teenagersBox.setChecked(clickRule.isHidden);
            delayInput.setText(clickRule.getStartTime() + "");
            timesInput.setText(clickRule.getRepeatCount() + "");
            int clickType = clickRule.typeCode;
            switch (clickType) {
                case 1: {
                    clickModeGroup.check(R.id.rb_key_txt);
                    break;
                }
                case 2: {
                    clickModeGroup.check(R.id.rb_key_view);
                    break;
                }
                default: {
                    clickModeGroup.check(R.id.rb_key_both);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_enable: {
                // For an auto-detected package a tap can only disable it, recording autoStat 1; a
                // disabled one just shows a hint. Any other package is always enabled with
                // autoStat 2, so this tap never turns it off.
                if (PackageFilter.getInstance().isAutoDetected(appInfo.getPackageName())) {
                    if (appInfo.isEnable) {
                        appInfo.isEnable = false;
                        appInfo.autoStat = 1;
                        AppRuleDao.setRuleType(appInfo.packageName, appInfo.ruleType, 1);
                    } else {
                        ToastUtils.showResAt(BaJieManagerAct.this, R.string.check_app_is_input, "CENTER");
                    }
                } else {
                    appInfo.isEnable = true;
                    appInfo.autoStat = 2;
                    AppRuleDao.setRuleType(appInfo.packageName, appInfo.ruleType, 2);
                }
                // The resulting state goes to the checkbox, the observable, both DAOs and the
                // refresh even when nothing changed, as in the hint case above.
                enabledState.set(appInfo.isEnable);
                adStatusBox.setChecked(appInfo.isEnable);
                AppRuleDao.setEnabledTimed(appInfo.packageName, appInfo.ruleType, appInfo.isEnable);
                RuleTableDao.setRulesEnabled(appInfo.packageName, appInfo.ruleType, appInfo.isEnable);
                ConfigRefresher.refresh();
                break;
            }
            case R.id.is_teenagers: {
                // Flips the model and the checkbox together; readForm later reads the checkbox, so
                // both must agree.
                clickRule.isHidden = !clickRule.isHidden;
                teenagersBox.setChecked(clickRule.isHidden);
                break;
            }
            case R.id.btn_save: {
                // readForm must run first so the stored and dispatched config carries the edited
                // values.
                readForm();
                AppRuleDao.upsertHostRule(clickRule);
                // Only a screen opened with shared rules has shareInfo, so only then are those
                // rules added, with false as the flag.
                if (shareInfo != null) {
                    ClickHelper.addEnabledRules(Collections.singletonList(shareInfo), false);
                }
                AS.dispatchSkipRecord(clickRule);
                setResult(RESULT_OK);
                finish();
                break;
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A lookup is made only for a known package; otherwise, or when nothing is stored, a new
        // StepConfig is tied to appInfo's package.
        if (!TextUtils.isEmpty(appInfo.packageName)) {
            clickRule = AppRuleDao.findSkipRuleByPkg(appInfo.packageName);
        }
        if (clickRule == null) {
            clickRule = new StepConfig();
            clickRule.packageName = appInfo.packageName;
        }
        updateViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values must be saved here because initLayout removes them from the intent
        // after the first read, so after recreation they can only come from this bundle.
        outState.putSerializable("app", appInfo);
        outState.putSerializable("rule", rule);
        outState.putSerializable("share_info", shareInfo);
    }

    @Override
    public String getAppName() {
        return getString(R.string.ba_jie_name);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            addMode = intent.getBooleanExtra("app_add", false);
            if (!addMode) {
                shareInfo = (AdRule) intent.getSerializableExtra("share_info");
                if (shareInfo != null) {
                    // A shared rule becomes a new, enabled AppRule of ruleType 1 carrying its
                    // name, package, home activity and rules.
                    appInfo = new AppRule();
                    appInfo.ruleType = 1;
                    appInfo.appName = shareInfo.n;
                    appInfo.packageName = shareInfo.p;
                    appInfo.homeAct = shareInfo.h;
                    appInfo.isEnable = true;
                    appInfo.rules = shareInfo.getRules();
                } else {
                    appInfo = (AppRule) intent.getSerializableExtra("app");
                    rule = (AdRuleInfo) intent.getSerializableExtra("rule");
                }
                // The extras are removed so a later recreation does not read them again; saved
                // state supplies them instead.
                intent.removeExtra("share_info");
                intent.removeExtra("app");
                intent.removeExtra("rule");
            }
        }

        // Saved state, when present, overrides whatever the intent gave, except in add mode.
        if (savedInstanceState != null && !addMode) {
            appInfo = (AppRule) savedInstanceState.getSerializable("app");
            rule = (AdRuleInfo) savedInstanceState.getSerializable("rule");
            shareInfo = (AdRule) savedInstanceState.getSerializable("share_info");
        }

        if (appInfo == null) {
            appInfo = new AppRule();
            appInfo.isEnable = true;
        }

        if (!TextUtils.isEmpty(appInfo.packageName)) {
            // The stored rule is looked up with ruleType 1; its name and both stats replace the
            // incoming values, but the rules list is kept.
            AppRule dbRule = AppRuleDao.findAppRule(appInfo.packageName, 1);
            if (dbRule != null) {
                appInfo.appName = dbRule.appName;
                appInfo.autoStat = dbRule.autoStat;
                appInfo.persistStat = dbRule.persistStat;
            }
        }

        setContentView(R.layout.act_ba_jie_manager);

        adStatusBox = findViewById(R.id.ad_status);
        teenagersBox = findViewById(R.id.cb_teenagers);
        appIcon = findViewById(R.id.iv_icon_app);
        appNameView = findViewById(R.id.tv_app_name);
        versionView = findViewById(R.id.tv_app_version);
        delayInput = findViewById(R.id.et_delay);
        timesInput = findViewById(R.id.et_times);
        clickModeGroup = findViewById(R.id.rg_click_mode);

        // The app label falls back to the installed package's label when neither the incoming rule
        // nor the stored one gave a name.
        if (TextUtils.isEmpty(appInfo.appName)) {
            appInfo.appName = AppPackageUtils.getAppLabelByPackage(appInfo.getPackageName());
        }

        findViewById(R.id.ll_enable).setOnClickListener(this);
        findViewById(R.id.is_teenagers).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        // Without a package nothing can be edited or saved, so the screen shows a hint and closes.
        if (TextUtils.isEmpty(appInfo.packageName)) {
            ToastUtils.show(BaJieManagerAct.this, R.string.package_is_empty);
            finish();
        }
    }
}
