package com.lorrivex.sunflower.none.ui.wukong;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.xp.model.ViewHookInfo;

import java.util.Collections;
import java.util.Date;

import app.adsettings.RuleEditBinding4;
import app.common.NumberParser;
import app.common.ToastUtils;
import app.db.AppRuleDao;
import app.db.RuleTableDao;
import clip.ClipboardUtils;

/**
 * Edits one WuKong rule (type 10) of the "app" extra, or a new one when no "rule" comes: the class (ad), its
 * argument (adKey), delay and what the Xposed module does with it (actionType). Saving stores the app and the
 * rule and hands the app's rules to the module.
 */
public class WuKongRuleAct extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    // The choices and their action types: 4 finish the page, 5 hide it, 100 block it by IFW, 3 skip to another
    // page, 7 skip and finish (adKey names that page), 6 dialog hooks and 8 hidden views (adKey holds their JSON
    // list), 9 a custom hook of a method of the class (adKey holds it as JSON: {"m":..,"f":..,"at":1 or 2,"to":..}).
    private static final int[][] ACTIONS = {{R.id.rb_finish, 4}, {R.id.rb_hide, 5}, {R.id.rb_ifw, 100}, {R.id.rb_skip, 3},
            {R.id.rb_skip_lifecycle, 7}, {R.id.rb_skip_dialog, 6}, {R.id.rb_view_hide, 8}, {R.id.rb_custom_hook, 9}};

    private RuleEditBinding4 binding;
    private AppRule app;
    private AdRuleInfo rule;
    private String oldAd;

    @Override
    public String getAppName() {
        return app != null && !TextUtils.isEmpty(app.appName) ? app.appName : getString(R.string.wu_kong_name);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        try {
            app = (AppRule) getIntent().getSerializableExtra("app");
            rule = (AdRuleInfo) getIntent().getSerializableExtra("rule");
        } catch (Exception ignored) {
        }
        if (app == null || TextUtils.isEmpty(app.packageName)) {
            ToastUtils.show(this, R.string.ad_app_info_is_empty);
            finish();
            return;
        }
        if (rule == null) {
            rule = new AdRuleInfo();
            rule.pkg = app.packageName;
        }
        oldAd = rule.ad;
        binding = DataBindingUtil.setContentView(this, R.layout.act_wu_kong_rule);
        binding.setItem(app);
        binding.setGroup(rule);
        for (int[] action : ACTIONS) {
            if (action[1] == rule.actionType) {
                binding.rgHiddenViewType.check(action[0]);
            }
        }
        binding.rgHiddenViewType.setOnCheckedChangeListener(this);
        for (int id : new int[]{R.id.tv_read_pkg, R.id.tv_read_launch, R.id.btn_dialog_rule, R.id.btn_view_paste, R.id.tv_hide_views, R.id.btn_save}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int[] action : ACTIONS) {
            if (action[0] == checkedId) {
                rule.actionType = action[1];
            }
        }
    }

    private void setAd(String ad) {
        rule.ad = ad;
        binding.idInputField.setText(ad);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_read_pkg) {
            setAd(app.packageName);
        } else if (id == R.id.tv_read_launch) {
            String launch = AppPackageUtils.getMainActivityClassName(getPackageManager(), app.packageName);
            ToastUtils.show(this, TextUtils.isEmpty(launch) ? R.string.read_app_launch_fail : R.string.read_app_launch_success);
            if (!TextUtils.isEmpty(launch)) {
                setAd(launch);
            }
        } else if (id == R.id.btn_dialog_rule) {
            startActivityForResult(new Intent(this, DialogHookListAct.class).putExtra("app_json", rule.adKey), 71);
        } else if (id == R.id.btn_view_paste || id == R.id.tv_hide_views) {
            Intent intent = new Intent(this, HideViewListAct.class).putExtra("app_json", rule.adKey);
            String text = id == R.id.btn_view_paste ? ClipboardUtils.getText(this) : null;
            if (!TextUtils.isEmpty(text)) {
                intent.putExtra("add_hide_view_key", new ViewHookInfo(text));
            }
            startActivityForResult(intent, 72);
        } else if (id == R.id.btn_save) {
            save();
        }
    }

    private void save() {
        if (TextUtils.isEmpty(rule.ad)) {
            ToastUtils.show(this, R.string.ad_act_is_empty);
            return;
        }
        rule.pkg = app.packageName;
        rule.ruleType = app.ruleType = 10;
        rule.delay = NumberParser.parseLongOr(binding.valueInput.getText().toString(), 0);
        rule.updateTime = new Date();
        // A renamed rule leaves no row under its old class name.
        if (!TextUtils.isEmpty(oldAd) && !oldAd.equals(rule.ad)) {
            AdRuleInfo old = new AdRuleInfo(app.packageName, 10, rule);
            old.ad = oldAd;
            old.waiting = true;
            RuleTableDao.removeRules(Collections.singletonList(old));
        }
        AppRuleDao.upsertAppRule(app);
        RuleTableDao.saveRule(rule);
        AA.getInstance().pushProfile(app.getKey());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 71 || requestCode == 72) && resultCode == RESULT_OK && data != null) {
            rule.adKey = data.getStringExtra("action_key");
            binding.setGroup(rule);
        }
    }
}
