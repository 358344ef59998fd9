/*
 * Saves one or more custom whitelist domains, one per line, as rules under a fixed package and
 * rule type. When the activity is started with an existing domain in the dns_hosts_url_key extra,
 * the field is prefilled, and saving deletes that entry before writing the new lines inside the
 * same transaction.
 */
package com.lorrivex.sunflower.none.ui.hosts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.db.tables.AdHostsTable;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;

import java.util.ArrayList;
import java.util.List;

import app.adsettings.DomainAddBaseBinding;
import app.db.DbManager;
import app.db.RuleDao;
import app.db.Transaction;
import app.common.ToastUtils;

public class WhitelistHostsRuleAct extends BaseActivity implements View.OnClickListener {
    /**
     * The domain being edited, or null when adding; the transaction reads it to decide whether to
     * delete first.
     */
    private String hostsUrl;
    private EditText domainInput;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_domain) {
            String domainText = domainInput.getText().toString();
            if (TextUtils.isEmpty(domainText)) {
                ToastUtils.showToast(this, "域名为空...");
            } else if (domainText.contains("127.0.0.1")) {
                ToastUtils.showToast(this, "只需要输入域名，不要包含 127.0.0.1");
            } else {
                // Windows line breaks become plain newlines first; each line is then trimmed and
                // blank ones are skipped, so "a.com\r\n\r\n b.com " gives two rules, a.com and
                // b.com.
                if (domainText.contains("\r\n")) {
                    domainText = domainText.replace("\r\n", "\n");
                }
                String[] domainArr = domainText.split("\n");
                final List<AdRuleInfo> rules = new ArrayList<>();
                for (String ad : domainArr) {
                    ad = ad.trim();
                    if (TextUtils.isEmpty(ad)) {
                        continue;
                    }
                    AdRuleInfo info = new AdRuleInfo();
                    info.pkg = "com.ixbevan.star.wars.domains.whitelist";
                    info.name = "自定义白名单域名";
                    info.ruleType = 31;
                    info.ad = ad;
                    rules.add(info);
                }
                // When no line is non-blank the transaction is skipped and no toast appears;
                // otherwise the success toast reports the rule count, two in the example above.
                if (rules.size() > 0 && DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
                    @Override
                    public Boolean run() {
                        // An edit replaces only the edited entry; an addition keeps the others.
                        if (hostsUrl != null) {
                            RuleDao.removeWhereArgs(AdHostsTable.tableName(), AdHostsTable.pkg.name() + " = ? and " + AdHostsTable.rt.name() + " = ? and " + AdHostsTable.ad.name() + " = ?", new String[]{"com.ixbevan.star.wars.domains.whitelist", "31", hostsUrl});
                        }
                        for (AdRuleInfo rule : rules) {
                            RuleDao.saveRule(rule);
                        }
                        return Boolean.TRUE;
                    }
                }).booleanValue()) {
                    ToastUtils.showGravityToast(this, getString(R.string.wu_kong_host_source_success, new Object[]{Integer.valueOf(rules.size())}), "CENTER");
                }
            }
        }
    }

    @Override
    public String getAppName() {
        return getString(R.string.wu_kong_whitelist_host_system_title);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        hostsUrl = getExtra(String.class, "dns_hosts_url_key");
        DomainAddBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.act_whitelist_hosts_add);
        binding.setDomain(hostsUrl);
        domainInput = binding.etDomain;
        binding.btnAddDomain.setOnClickListener(this);
    }
}
