package com.lorrivex.sunflower.none.ui.urls;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;

import java.util.Collections;
import java.util.Date;

import app.adsettings.RuleEditFormBinding;
import app.common.ToastUtils;
import app.db.AppRuleDao;
import app.db.RuleTableDao;

/**
 * Edits one URL rule (type 11) of an app: ad is what is blocked, actionType how it matches (HostInfo
 * types: 0 host, 1 whole URL, 2 URL containing the key).
 */
public class UrlRuleAct extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private RuleEditFormBinding binding;
    private AppRule appInfo;
    private AdRuleInfo rule;

    @Override
    public String getAppName() {
        return appInfo != null && !TextUtils.isEmpty(appInfo.appName) ? appInfo.appName : getString(R.string.app_rule_type_wk_block_urls);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                appInfo = (AppRule) intent.getSerializableExtra("app");
                rule = (AdRuleInfo) intent.getSerializableExtra("rule");
            } catch (Exception e) {

            }
        }
        if (appInfo == null || TextUtils.isEmpty(appInfo.packageName)) {
            ToastUtils.showToastRes(this, R.string.ad_app_info_is_empty);
            finish();
            return;
        }
        appInfo.ruleType = 11;
        if (rule == null) {
            rule = new AdRuleInfo();
            rule.pkg = appInfo.packageName;
            rule.ruleType = 11;
        }
        // The edit text works on appInfo.content; it goes back into rule.ad on save.
        appInfo.content = rule.ad;
        binding = DataBindingUtil.setContentView(this, R.layout.act_urls_rule);
        binding.setRule(appInfo);
        binding.setRemark(rule);
        binding.skipGroup.check(rule.actionType == 1 ? R.id.rb_block_with_url : rule.actionType == 2 ? R.id.rb_block_with_key : R.id.rb_block_with_host);
        binding.skipGroup.setOnCheckedChangeListener(this);
        binding.saveButton.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        rule.actionType = checkedId == R.id.rb_block_with_url ? 1 : checkedId == R.id.rb_block_with_key ? 2 : 0;
    }

    @Override
    public void onClick(View v) {
        String content = appInfo.content == null ? "" : appInfo.content.trim();
        if (content.isEmpty()) {
            ToastUtils.showToastRes(this, R.string.url_rule_is_empty);
            return;
        }
        // Rules are stored by package, ad and type: a changed ad drops the row of the old one.
        if (rule.ad != null && !rule.ad.equals(content)) {
            rule.waiting = true;
            RuleTableDao.removeRules(Collections.singletonList(rule));
            rule.waiting = false;
        }
        rule.ad = content;
        rule.updateTime = new Date();
        RuleTableDao.saveRule(rule);
        // The Xposed module reads only the rules of an app row of type 11 that is switched on.
        if (AppRuleDao.findAppRule(appInfo.packageName, 11) == null) {
            AppRuleDao.upsertAppRule(appInfo);
        }
        AA.getInstance().refreshUrlRules(appInfo.packageName);
        ToastUtils.showToastRes(this, R.string.app_save_rules_success);
        setResult(RESULT_OK, new Intent().putExtra("rule", rule));
        finish();
    }
}
