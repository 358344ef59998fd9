package com.ixbevan.star.wars.ui.hosts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.db.DatabaseHelper;
import com.lorrivex.sunflower.assistant.db.DbTransaction;
import com.lorrivex.sunflower.assistant.db.WhitelistDao;
import com.lorrivex.sunflower.util.toast.ToastUtils;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.WhitelistHostsLayoutBinding;
import com.ixbevan.star.wars.model.Rule;

import java.util.ArrayList;
import java.util.List;

/**
 * 白名单hosts
 */
public class WhitelistHostsRuleAct extends BaseActivity implements View.OnClickListener {

    private String hostsUrl;
    private EditText domainInput;

    @Override
    public void initView(Bundle savedInstanceState) {

        hostsUrl = getIntentExtra(String.class, "dns_hosts_url_key");

        WhitelistHostsLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.be);
        binding.setHostsUrl(hostsUrl);
        domainInput = binding.domainInput;

        binding.confirmButton.setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.wn);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ch) {
            final String input = domainInput.getText().toString();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showText(this, "域名为空...");
            } else if (input.contains("127.0.0.1")) {
                ToastUtils.showText(this, "只需要输入域名，不要包含 127.0.0.1");
            } else {
                String content = input;
                // Windows line endings become plain newlines before splitting, so "a.com\r\nb.com"
                // yields "a.com" and "b.com".
                if(content.contains("\r\n")){
                    content = content.replace("\r\n","\n");
                }
                final String[] lines = content.split("\n");
                final List<Rule> rules = new ArrayList<>();
                // Lines are trimmed and blank ones skipped; they are not checked for duplicates.
                for(String line: lines){
                    line = line.trim();
                    if (TextUtils.isEmpty(line)) {
                        continue;
                    }
                    Rule rule = new Rule();
                    // Every rule gets the same fixed package and name and rule type 31, so all
                    // custom whitelist entries share one owner key.
                    rule.pkg = "com.ixbevan.star.wars.domains.whitelist";
                    rule.name = "自定义白名单域名";
                    rule.ruleType = 31;
                    rule.ad = line;
                    rules.add(rule);
                }
                // Input made only of spaces and newlines passes the empty check but builds no
                // rules, so no transaction runs and no toast is shown.
                if (rules.size() > 0) {
                    boolean ret = DatabaseHelper.getInstance().runInTransaction(new DbTransaction() {
                        @Override
                        public Object run() {
                            return applyRules();
                        }

                        Boolean applyRules() {
                            WhitelistDao.saveAll(rules);
                            return true;
                        }
                    });
                    // The toast reports the number of rules built, so three non-blank lines show
                    // 3.
                    if (ret) {
                        ToastUtils.showWithGravity(this, getString(R.string.vz, rules.size()), "CENTER");
                    }
                }
            }
        }
    }
}
