/*
 * Edits one click rule for one app package, received as the "app" and "rule" Intent extras, and
 * saves it to the rule table. initLayout validates the extras, normalises the rule and binds it to
 * the layout, then refreshActionChecks shows the action type. onClick handles the rest: it changes
 * the action type, opens the coordinate picker (answered in onActivityResult) or hands the rule to
 * WuKongRuleAct. Save and most buttons first call readInputs, so the typed numbers reach the rule
 * before it is checked or passed on. The rule object is shared mutable state that every handler
 * reads and writes.
 */
package com.lorrivex.sunflower.none.ui.bajie;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.CoordinatesAct;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.wukong.WuKongRuleAct;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AdditionPoint;
import com.ixbevan.star.wars.model.AppRule;

import java.util.ArrayList;

import app.adsettings.ActRuleBinding;

import clip.ViewConfigFactory;

import config.ConfigRefresher;

import app.db.AppRuleDao;
import app.db.RuleTableDao;

import clip.HookFormatter;

import app.common.NumberParser;

import text.StringUtils;

import app.common.ToastUtils;

public class BaJieRuleAct extends BaseActivity implements android.view.View.OnClickListener {

    /**
     * Only set when the app extra is valid; if initLayout finishes early it stays null, so
     * handlers assume the valid path.
     */
    private ActRuleBinding binding;
    private AppRule appInfo;
    private AdRuleInfo rule;
    /**
     * Copies of the rule's coordinates, taken at load and from the coordinate picker's result.
     */
    private int pointY;
    private int pointX;

    @Override
    public String getAppName() {
        // Falls back to the generic name string when the app extra is missing or has no name.
        return appInfo != null && !TextUtils.isEmpty(appInfo.appName) ? appInfo.appName : getString(R.string.ba_jie_name);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null)
        {
            try
            {
                // A wrong extra type makes the cast throw; the catch leaves the fields null so the
                // package check below rejects them.
                appInfo = (AppRule) intent.getSerializableExtra("app");
                rule = (AdRuleInfo) intent.getSerializableExtra("rule");
            }
            catch (Exception e)
            {
                // Invalid extras are handled by the checks below
            }
        }

        // Without a package name no rule can be keyed, so the screen closes before any layout is
        // set.
        if (appInfo == null || TextUtils.isEmpty(appInfo.packageName)) {
            ToastUtils.show(this, R.string.ad_app_info_is_empty);
            finish();
        } else {
            if (rule == null) {
                rule = new AdRuleInfo();
            }

            // The rule is always forced onto the app's package and rule type, even when an
            // existing rule came in with other values.
            rule.pkg = appInfo.packageName;
            rule.ruleType = appInfo.ruleType;

            binding = DataBindingUtil.setContentView(this, R.layout.act_ba_jie_rule);
            binding.confirmButton.setOnClickListener(this);
            binding.statusText.setOnClickListener(this);
            binding.optionTwo.setOnClickListener(this);
            binding.optionFive.setOnClickListener(this);
            binding.optionThree.setOnClickListener(this);
            binding.optionSix.setOnClickListener(this);
            binding.optionOne.setOnClickListener(this);
            binding.optionFour.setOnClickListener(this);
            binding.cancelButton.setOnClickListener(this);
            binding.footerText.setOnClickListener(this);
            binding.btnDelete.setOnClickListener(this);
            binding.setSettingState(appInfo);
            binding.setAdModel(rule);
            pointX = rule.x;
            pointY = rule.y;

            // A web action, or a script rule with no action type yet, may keep its web view data
            // encoded in adKey. If the parsed data names a web view value, adKey is cleared and
            // the type becomes 35, so the UI treats it as that action.
            if(rule.isWebAction() || (rule.actionType <= 0 && rule.hasScript()))
            {
                if(rule.addition == null)
                {
                    rule.addition = AdditionPoint.parse(rule.adKey);
                }

                if(rule.addition != null && rule.addition.wv != null)
                {
                    if(!TextUtils.isEmpty(rule.addition.wv.v))
                    {
                        rule.adKey = "";
                        rule.actionType = 35;
                    }
                }
            }

            // Guarantees addition and addition.wv are non-null, which readInputs relies on when it
            // writes wv.w and wv.dp.
            if (rule.addition == null) {
                rule.addition = new AdditionPoint();
            }

            if (rule.addition.wv == null) {
                rule.addition.wv = new AdditionPoint.AdditionValue();
            }

            // Must run after the rule is normalised, because it may rewrite actionType when it is
            // zero or negative.
            refreshActionChecks();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save: {
                readInputs();
                // Save needs the activity field (rule.ad), which can be typed or filled from the
                // app's launch activity.
                if (TextUtils.isEmpty(rule.ad)) {
                    ToastUtils.show(this, R.string.ad_act_is_empty);
                    return;
                }

                // Passes if any target exists: text, a view id, both coordinates at zero or above,
                // action type 255, or a web view addition. For example, x = -1, y = 200 with no
                // text, no id, type 3 and no web view is rejected.
                if (TextUtils.isEmpty(rule.text) && TextUtils.isEmpty(rule.viewId) && ((rule.x < 0 || rule.y < 0) && (rule.actionType != 255 && !AdditionPoint.hasWebView(rule.addition)))) {
                    ToastUtils.show(this, R.string.ad_skip_is_empty);
                    return;
                }

                // A web action also needs a non-empty web view value. Other script rules drop
                // adKey here, and it is rebuilt below only when a web view is present.
                if (rule.isWebAction()) {
                    if(rule.addition == null) {
                        ToastUtils.show(this, R.string.ad_skip_view_name_is_empty);
                        return;
                    }

                    if((rule.addition.wv == null) || StringUtils.isEmpty(rule.addition.wv.v)) {
                        ToastUtils.show(this, R.string.ad_skip_view_name_is_empty);
                        return;
                    }
                }
                else if(rule.hasScript()) {
                    rule.adKey = "";
                }

                // The app record is stamped and upserted before the rule is saved. ConfigRefresher
                // then runs so the new rule takes effect, and RESULT_OK tells the caller to
                // reload.
                AppRuleDao.setUpdateTime(appInfo.packageName, appInfo.ruleType);
                AppRuleDao.upsertAppRule(appInfo);
                if(rule.hasScript() && AdditionPoint.hasWebView(rule.addition)) {
                    // Stores the addition as JSON in adKey, the same field initLayout parses it
                    // back from.
                    rule.adKey = HookFormatter.toJson(rule.addition);
                }
                RuleTableDao.saveRule(rule);
                ConfigRefresher.refresh();
                setResult(RESULT_OK);
                finish();
                break;
            }
            case R.id.btn_wu_kong: {
                // Typed values are read only when that option is checked; otherwise the rule keeps
                // whatever it held.
                if(binding.optionFour.isChecked()) {
                    readInputs();
                }
                // Only rules with a view id or URL can be converted. The rule is exported as share
                // data and rebuilt for WuKongRuleAct with rule type 10 and the first parsed rule.
                // Nothing opens if parsing yields no rules, and no dialog is shown then either.
                if(rule.hasViewId() || rule.isUrl()) {
                    RuleShareInfo share = RuleShareInfo.parse(AdRule.exportRules(this, appInfo, new ArrayList<AdRuleInfo>() {{
                    add(rule);
                }}));

                    if(share.hasRules()) {
                        Bundle extras = new Bundle();
                        AppRule target = new AppRule(share);
                        target.ruleType = 10;
                        extras.putSerializable("app", target);
                        extras.putSerializable("rule", new AdRuleInfo(share.getTargetPackage(), 10, share.rules.get(0)));
                        IntentHelper.startActivityWithExtras(this, WuKongRuleAct.class, extras);
                    }
                    return;
                }

                // Rules with neither a view id nor a URL get an explanatory dialog instead.
                ViewConfigFactory.buildConfig(this).setTitle(R.string.app_wu_kong_click_title).setMessage(R.string.app_wu_kong_click).setPositiveButton(R.string.btn_known).show();
                break;
            }
            case R.id.tv_read_launch: {
                readLaunchActivity();
                break;
            }
            case R.id.iv_deep_help:
            {
                ViewConfigFactory.buildConfig(this).setTitle(R.string.app_skip_help).setMessage(R.string.app_skip_view_deep_level).setPositiveButton(R.string.btn_ok).show();
                break;
            }
            // Each radio case stores its action type code and re-syncs every check state, so the
            // radio options stay exclusive.
            case R.id.rb_view_text: {
                rule.actionType = 1;
                refreshActionChecks();
                break;
            }
            case R.id.rb_view_id: {
                rule.actionType = 2;
                refreshActionChecks();
                break;
            }
            case R.id.rb_view_point: {
                rule.actionType = 3;
                refreshActionChecks();
                break;
            }
            case R.id.rb_auto_back: {
                rule.actionType = 255;
                refreshActionChecks();
                break;
            }
            case R.id.rb_widget_view:{
                rule.actionType = 35;
                refreshActionChecks();
                break;
            }
            case R.id.rb_view_auto_click:{
                rule.actionType = 36;
                refreshActionChecks();
                break;
            }
            case R.id.btn_coordinates: {
                // Current input is read first so the picker opens on the typed coordinates and not
                // on stale ones; request code 68 matches onActivityResult.
                readInputs();
                Intent intent = new Intent(this, CoordinatesAct.class);
                Bundle bundle = new Bundle();
                bundle.putInt("point_x", rule.x);
                bundle.putInt("point_y", rule.y);
                intent.putExtras(bundle);
                startActivityForResult(intent, 68);
                break;
            }
        }
    }

    private void refreshActionChecks() {

        // A zero or negative type is inferred from the content and written back: text gives 1, a
        // view id gives 2, and otherwise 36.
        if(rule.actionType <= 0)
        {
            binding.optionTwo.setChecked(false);
            binding.optionSix.setChecked(false);
            binding.optionOne.setChecked(false);
            binding.optionFour.setChecked(false);

            if(rule.hasText())
            {
                binding.optionFive.setChecked(true);
                binding.optionThree.setChecked(false);
                rule.actionType = 1;
            }
            else if(rule.hasViewId())
            {
                binding.optionThree.setChecked(true);
                binding.optionFive.setChecked(false);
                rule.actionType = 2;
            }
            else
            {
                rule.actionType = 36;
                binding.optionTwo.setChecked(true);
                binding.optionFive.setChecked(false);
                binding.optionThree.setChecked(false);
            }
        }
        else
        {
            // Macro rules show only optionFive checked, whatever their other flags say.
            if(rule.isMacro())
            {
                binding.optionTwo.setChecked(false);
                binding.optionFive.setChecked(true);
                binding.optionThree.setChecked(false);
                binding.optionSix.setChecked(false);
                binding.optionOne.setChecked(false);
                binding.optionFour.setChecked(false);
            }
            else
            {
                // Otherwise each option mirrors one predicate on the rule.
                binding.optionTwo.setChecked(rule.isTouch());
                binding.optionFive.setChecked(rule.isTap());
                binding.optionThree.setChecked(rule.isLongPress());
                binding.optionSix.setChecked(rule.isWebAction());
                binding.optionOne.setChecked(rule.isSpecial());
                binding.optionFour.setChecked(rule.isLongTouch());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 68 && resultCode == RESULT_OK && data != null) {
            // A missing extra defaults to -1, which save treats as no coordinate.
            pointX = data.getIntExtra("point_x", -1);
            pointY = data.getIntExtra("point_y", -1);
            rule.x = pointX;
            rule.y = pointY;
            // Rebinding the model pushes the picked point into the visible fields.
            binding.setAdModel(rule);
        }
    }

    private void readInputs() {
        // The input views map to rule fields by position, not by view name: nameInput is x,
        // hintEdit is y, delayInput is the depth, editSummary is the delay and editTitle is the
        // repeat count.
        String x = binding.nameInput.getText().toString();
        String y = binding.hintEdit.getText().toString();
        String depend = binding.delayInput.getText().toString();
        String delay = binding.editSummary.getText().toString();
        String times = binding.editTitle.getText().toString();
        // Unparseable or empty text falls back to defaults: -1 for coordinates, 0 for delay and
        // depth, 1 for times.
        rule.x = NumberParser.parseInt(x, -1);
        rule.y = NumberParser.parseInt(y, -1);
        rule.delay = NumberParser.parseLong(delay, 0L);
        rule.times = NumberParser.parseInt(times, 1);

        if(rule.isWebAction()) {
            if(rule.addition != null) {
                // Web view flag and depth are stored only for web actions; other types keep their
                // earlier addition values.
                rule.addition.wv.w = binding.enabledCheck.isChecked() ? 1 : 0;
                rule.addition.wv.dp = NumberParser.parseInt(depend, 0);
            }
        }
    }


    private void readLaunchActivity() {
        // Looks up the main activity of the rule's app; on success it fills rule.ad and rebinds so
        // the field shows it.
        String launchActivity = AppPackageUtils.getMainActivityClassName(getPackageManager(), appInfo.packageName);
        if (!TextUtils.isEmpty(launchActivity)) {
            rule.ad = launchActivity;
            binding.setAdModel(rule);
            ToastUtils.show(this, R.string.read_app_launch_success);
        } else {
            ToastUtils.show(this, R.string.read_app_launch_fail);
        }
    }

}
