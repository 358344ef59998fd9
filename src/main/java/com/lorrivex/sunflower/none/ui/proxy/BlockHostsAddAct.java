/*
 * An Android activity that adds blocked domains to the rule tables, either typed by hand into a
 * chosen rule group or downloaded as a hosts or filter list from a URL, and then asks
 * AdProxyService to start. initLayout reads the optional group and URL from the intent extras and
 * binds them to the form, and onClick dispatches the picker, manual-add and import actions. The
 * import path runs HostsDownloader.download, which reports to onResponse or onError through this
 * ApiCallback. onResponse then hands the body to importHostsText, which parses it on a
 * BackgroundTask, saves the rules and finally calls startProxy. hostsModel and hostsForm are
 * shared across these handlers, so the current picker choice and the typed URL are read at click
 * time.
 */
package com.lorrivex.sunflower.none.ui.proxy;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.none.ui.AA;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.tabs.Tab0MainAct;
import com.lorrivex.sunflower.xp.model.HostInfo;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import app.db.AppRuleDao;
import app.db.DbManager;
import app.db.RuleTableDao;
import app.db.Transaction;

import app.adsettings.HostEditBinding;

import com.lorrivex.sunflower.assistant.proxy.ProxyCommand;

import download.HostsDownloader;

import app.common.ToastUtils;

import api.ApiCallback;
import api.ErrorInfo;

import text.StringUtils;

import dialog.DialogHelper;

import task.BackgroundTask;

public class BlockHostsAddAct extends BaseActivity implements ApiCallback<ResponseBody>, View.OnClickListener {

    /**
     * Optional URL from the intent extras, used only to prefill the host field of the form.
     */
    private String dnsHostsUrl;
    HostEditBinding binding;
    private EditText domainInput;
    /**
     * Target group for typed domains; it may arrive null from the extras, be replaced by the
     * picker, or be resolved to the default custom group when saving.
     */
    private AppRule hostsModel;
    /**
     * The import path reads host from this object at click time and again inside the background
     * task, so the URL in use is whatever the form holds then.
     */
    private HostInfo hostsForm;

    @Override
    public String getAppName() {
        return getString(R.string.wu_kong_host_source);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {

        // Extras are read before the layout is bound so the binding can show them at once; either
        // value may be null.
        hostsModel = getExtra(AppRule.class, "hosts_model_key");
        dnsHostsUrl = getExtra(String.class, "dns_hosts_url_key");

        binding = DataBindingUtil.setContentView(this, R.layout.act_block_hosts_add);
        hostsForm = new HostInfo();
        // Prefills only for a non-empty URL, otherwise the new HostInfo keeps its own default
        // host.
        if (!TextUtils.isEmpty(dnsHostsUrl)) hostsForm.host = dnsHostsUrl;
        binding.setDomainInfo(hostsForm);
        binding.setAppItem(hostsModel);

        this.domainInput = binding.hostInput;

        binding.saveButton.setOnClickListener(this);
        binding.appNameView.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }

    public void onPrepare() {
    }

    /**
     * which indexes the filtered choices list, which was built in the same order as the names
     * shown in the dialog, so the index maps to the right group.
     */
    private void selectDomainPackage(List<AppRule> appRuleList, int which, String content) {
        hostsModel = appRuleList.get(which);
        binding.setAppItem(hostsModel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pkg_change:
                // Loads rule groups of type 40; when none exist, the default custom group is
                // persisted and added, so the picker always has at least one entry.
                List<AppRule> appRuleList = AppRuleDao.loadAppRulesWithDns(40);
                if (appRuleList.size() == 0) {
                    AppRule appRule = new AppRule();
                    appRule.packageName = "com.ixbevan.star.wars.domains";
                    appRule.appName = "自定义屏蔽的域名";
                    appRule.ruleType = 40;
                    AppRuleDao.upsertAppRule(appRule);
                    appRuleList.add(appRule);
                }

                List<String> names = new ArrayList<>();
                List<AppRule> choices = new ArrayList<>();

                // URL-based hosts sources are not offered as targets for manual domains
                for (AppRule appRule : appRuleList) {
                    // names and choices are filled together so a dialog index selects the matching
                    // AppRule.
                    if (StringUtils.includes(appRule.packageName, "http")) continue;
                    names.add(appRule.appName);
                    choices.add(appRule);
                }
                DialogHelper.SelectDialogBuilder selectDialogBuilder = new DialogHelper.SelectDialogBuilder(this);
                // The dialog can be cancelled only when the theme mode is 3 or 0.
                selectDialogBuilder.setCancelable(AA.getThemeMode() == 3 || AA.getThemeMode() == 0)
                        .setItems(getString(R.string.wu_kong_host_domain_pkg_select), names.toArray(new String[0]), (which, content) -> selectDomainPackage(choices, which, content))
                        .show();

                break;

            case R.id.btn_add_domain:
                String rawContent = domainInput.getText().toString();
                if (TextUtils.isEmpty(rawContent)) {
                    ToastUtils.show(this, "域名为空...");
                    return;
                }
                // Each line on this path is stored verbatim as the domain with no hosts-format
                // parsing, so lines carrying the loopback prefix are refused.
                if(rawContent.contains("127.0.0.1")){
                    ToastUtils.show(this, "只需要输入域名，不要包含 127.0.0.1");
                    return;
                }
                // CRLF is normalised so Windows-style input splits cleanly, e.g. "a.com\r\nb.com"
                // becomes ["a.com", "b.com"].
                if (rawContent.contains("\r\n")) rawContent = rawContent.replace("\r\n", "\n");
                final String[] arr = rawContent.split("\n");
                final List<AdRuleInfo> adRules = new ArrayList<>();
                // With no group picked, the default custom group is looked up by its fixed package
                // name and rule type 40, and created and upserted if absent, matching the group
                // the picker creates.
                if (hostsModel == null) {
                    hostsModel = AppRuleDao.findAppRule("com.ixbevan.star.wars.domains", 40);
                    if (hostsModel == null) {
                        hostsModel = new AppRule();
                        hostsModel.packageName = "com.ixbevan.star.wars.domains";
                        hostsModel.appName = "自定义屏蔽的域名";
                        hostsModel.ruleType = 40;
                        AppRuleDao.upsertAppRule(hostsModel);
                    }
                }
                // Every line yields one enabled AdRuleInfo that carries the target group's package
                // and name, so the rules are tied to that group.
                for (String ad : arr) {
                    AdRuleInfo adRule = new AdRuleInfo();
                    adRule.pkg = hostsModel.packageName;
                    adRule.name = hostsModel.appName;
                    adRule.ruleType = 40;
                    adRule.ad = ad;
                    adRule.isEnable = true;
                    adRules.add(adRule);
                }
                if (adRules.size() > 0) {
                    // The transaction returns true once run completes, and the toast shows the
                    // number of lines handled; startProxy is called whatever the result.
                    Boolean result = DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
                        @Override
                        public Boolean run() {
                            RuleTableDao.removeRules(adRules);
                            return true;
                        }
                    });
                    if (result) {
                        ToastUtils.showAt(this, getString(R.string.wu_kong_host_source_success, adRules.size()), "CENTER");
                    }
                    startProxy();
                }
                break;
            case R.id.btn_import:
                if (TextUtils.isEmpty(hostsForm.host)) {
                    ToastUtils.show(this, "hosts 源地址为空...");
                    return;
                }
                if (!hostsForm.host.toLowerCase().startsWith("http://") && !hostsForm.host.toLowerCase().startsWith("https://")) {
                    ToastUtils.showAt(this, "输入完整的Url -> http:// or https://", "CENTER");
                    return;
                }
                // The loading indicator shown here is dismissed on each exit path: the empty or
                // failed responses in onResponse, onError, and the task's onError or onSuccess.
                showLoading();
                HostsDownloader.download(hostsForm.host, this);
                break;
        }
    }


    @Override
    public void onResponse(ResponseBody result) {
        try {
            if (result == null) {
                ToastUtils.show(this, "下载的内容为空...");
                dismissLoading();
                return;
            }
            // string() reads the whole body into memory; any IOException from it is reported in
            // the catch below.
            String responseText = result.string();
            if (TextUtils.isEmpty(responseText)) {
                ToastUtils.show(this, "下载的内容为空...");
                dismissLoading();
                return;
            }
            importHostsText(responseText);
        } catch (IOException ex) {
            ex.printStackTrace();
            ToastUtils.show(this, "下载内容出错 -> " + ex.getMessage());
            dismissLoading();
        }
    }

    /**
     * Parses and saves on a BackgroundTask and returns the number of rules saved; onSuccess or
     * onError then dismiss the loading indicator.
     */
    public void importHostsText(String text) {
        new BackgroundTask<Integer>() {
            @Override
            public void onError(Exception e) {
                dismissLoading();
            }

            @Override
            protected Integer doInBackground() throws Exception {

                String content = text;
                if (content.contains("\r\n")) content = content.replace("\r\n", "\n");
                final String[] arr = content.split("\n");
                final List<AdRuleInfo> adRules = new ArrayList<>();
                // Each source URL gets its own group, keyed by the URL as both package and name;
                // its updateTime is refreshed and upserted even when no line parses.
                AppRule appRule = AppRuleDao.findAppRule(hostsForm.host, 40);
                if (appRule == null) {
                    appRule = new AppRule();
                    appRule.packageName = hostsForm.host;
                    appRule.appName = hostsForm.host;
                    appRule.ruleType = 40;
                }
                appRule.updateTime = new Date();
                AppRuleDao.upsertAppRule(appRule);
                // Comments, broadcast, IPv6 loopback and localhost lines are dropped first, e.g.
                // "::1 ip6-localhost"; then the hosts or filter formats are recognised.
                for (String line : arr) {
                    String ad = null;
                    if (TextUtils.isEmpty(line)) continue;
                    if (line.startsWith("#")) continue;
                    if (StringUtils.contains(line, "broadcasthost")) continue;//0.0.0.0 broadcasthost
                    if (StringUtils.contains(line, "::1")) continue;//::1             ip6-localhost
                    if (StringUtils.contains(line, "localhost")) continue;
                    if (StringUtils.beginsWith(line, "127.0.0.1 ")) {
                        // hosts format: "127.0.0.1 domain"
                        String[] parts = line.split(" ");
                        if (parts.length < 2) continue;
                        ad = parts[1];
                    } else if (StringUtils.beginsWith(line, "0.0.0.0 ")) {
                        // hosts format: "0.0.0.0 domain"
                        String[] parts = line.split(" ");
                        if (parts.length < 2) continue;
                        ad = parts[1];
                    } else if (StringUtils.startsWith(line, "!")) {
                        continue;
                    } else if (StringUtils.contains(line, "/")) {
                        continue;
                    } else if (StringUtils.startsWith(line, "||") && StringUtils.endsWith(line, "^")) {
                        // filter-list format: "||domain^" becomes a wildcard rule
                        ad = StringUtils.removePrefix(line, "||");
                        ad = StringUtils.removeSuffix(ad, "^");
                        ad = "*." + ad;
                    }
                    // Only lines matching a recognised format set ad; a bare "ads.example.com"
                    // line leaves it null and adds no rule.
                    if (ad != null) {

                        AdRuleInfo adRule = new AdRuleInfo();
                        adRule.pkg = hostsForm.host;
                        adRule.name = hostsForm.host;
                        adRule.ruleType = 40;
                        adRule.ad = ad;
                        adRule.isEnable = true;
                        adRules.add(adRule);
                    }
                }

                // The whole batch is saved inside a single runInTransaction call, and only when at
                // least one line produced a rule.
                if (adRules.size() > 0) {
                    DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
                        @Override
                        public Boolean run() {
                            RuleTableDao.saveRules(adRules);
                            return true;
                        }
                    });
                }
                return adRules.size();
            }

            @Override
            protected void onSuccess(Integer result) throws Exception {
                dismissLoading();
                ToastUtils.showAt(BlockHostsAddAct.this, BlockHostsAddAct.this.getString(R.string.wu_kong_host_source_success, result), "CENTER");
                startProxy();
            }

            @Override
            public void onStart() {
            }
        }.execute();
    }

    @Override
    public void onError(ErrorInfo error) {
        if (error != null && !TextUtils.isEmpty(error.message)) ToastUtils.show(this, error.message);
        else ToastUtils.showRes(this, R.string.wu_kong_host_source_fail);
        dismissLoading();
    }

    private void startProxy() {
        // A START command is sent only when the service state is not 6; the PendingIntent lets the
        // service notification open Tab0MainAct.
        if (AdProxyService.state != 6) {
            Intent intent = new Intent(this, AdProxyService.class);
            intent.putExtra("COMMAND", ProxyCommand.START.ordinal());
            intent.putExtra("NOTIFICATION_INTENT", PendingIntent.getActivity(this, 0,
                    new Intent(this, Tab0MainAct.class), 0));
            startForegroundService(intent);
        }
    }
}
