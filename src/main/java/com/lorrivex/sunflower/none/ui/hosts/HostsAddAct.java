/*
 * Lets the user add host-blocking entries in two ways: by downloading a hosts list from a URL, or
 * by typing domains into a text box. The import path validates the URL, shows a loading indicator
 * and hands off to HostsDownloader with this activity as the callback. onResponse then reads the
 * body, and parseHostsText stores it off the main thread; each of these outcomes ends by
 * dismissing the loader. The manual path builds rules on the main thread under one fixed group
 * entry. hostSource is bound to the layout, so its host field holds what the user entered when a
 * button is clicked.
 */
package com.lorrivex.sunflower.none.ui.hosts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.xp.model.HostInfo;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import app.adsettings.HostsAddBinding;
import app.db.AppRuleDao;
import app.db.DbManager;
import app.db.RuleTableDao;
import app.db.Transaction;

import clip.ClipboardUtils;

import task.BackgroundTask;

import api.ApiCallback;
import api.ErrorInfo;

import download.HostsDownloader;

import app.common.ToastUtils;

public class HostsAddAct extends BaseActivity implements ApiCallback<ResponseBody>, View.OnClickListener {
    /**
     * Created in initLayout and bound into the layout. Its host value serves both as the download
     * URL and as the package key of the stored rules. It must be non-null before any click, which
     * holds because the click listeners are set after it.
     */
    private HostInfo hostSource;
    /**
     * Read from the launching intent; 1 selects the hosts-source title, and any other value
     * selects the custom-source title.
     */
    private int hostsMngType = 0;
    private EditText inputDomain;

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_import:
                // An empty or missing host stops here with a toast, so no download is started and
                // no loader is shown.
                if (TextUtils.isEmpty(hostSource.host)) {
                    ToastUtils.show(this, "hosts 源地址为空...");
                    return;
                }

                if (!hostSource.host.toLowerCase().startsWith("http://") &&
                        !hostSource.host.toLowerCase().startsWith("https://")) {
                    ToastUtils.show(this, "输入完整的Url -> http:// or https://");
                    return;
                }

                // The loader shown here is dismissed by onResponse, by parseHostsText's callbacks
                // or by onError.
                showLoading();
                HostsDownloader.download(hostSource.host, this);
                break;
            case R.id.btn_add_domain:
                String domains = inputDomain.getText().toString();
                if (TextUtils.isEmpty(domains)) {
                    ToastUtils.show(this, "域名为空...");
                    return;
                }

                // Normalises Windows line endings so that a single split on "\n" separates the
                // lines from any source.
                domains = domains.replace("\r\n", "\n");

                final String[] lines = domains.split("\n");
                final List<AdRuleInfo> rules = new ArrayList<>();

                final String pkg = "com.ixbevan.star.wars.domains";
                // The group rule for typed domains is created only once; later additions reuse it.
                if (AppRuleDao.findAppRule(pkg, 30) == null) {
                    AppRule appRule = new AppRule();
                    appRule.packageName = pkg;
                    appRule.appName = "自定义屏蔽的域名";
                    appRule.ruleType = 30;
                    AppRuleDao.upsertAppRule(appRule);
                }

                for (String line : lines) {
                    // Lines are trimmed so surrounding spaces do not break the IP test, and blank
                    // lines are skipped.
                    line = line.trim();
                    if (!TextUtils.isEmpty(line)) {
                        AdRuleInfo adRuleInfo = new AdRuleInfo();
                        adRuleInfo.pkg = pkg;
                        adRuleInfo.name = "自定义屏蔽的域名";
                        adRuleInfo.ruleType = 30;

                        // Lines without a leading IP address are mapped to localhost
                        if (line.contains(" ") && ClipboardUtils.isIpAddress(line.split(" ")[0])) {
                            adRuleInfo.ad = line;
                        } else {
                            adRuleInfo.ad = "127.0.0.1 " + line;
                        }
                        adRuleInfo.isEnable = true;
                        rules.add(adRuleInfo);
                    }
                }

                // No database work happens when every line was blank.
                if (rules.size() > 0) {
                    Boolean result = DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
                        @Override
                        public Boolean run() {
                            RuleTableDao.removeRules(rules);
                            return true;
                        }
                    });

                    if (result) {
                        // The number in the toast is the count of non-blank lines that were turned
                        // into rules.
                        ToastUtils.show(this, getString(R.string.wu_kong_host_source_success, rules.size()));
                    }
                }

                break;
        }
    }

    @Override
    public String getAppName() {
        if (hostsMngType == 1) {
            return getString(R.string.wu_kong_host_source);
        } else {
            return getString(R.string.wu_kong_custom_host_source);
        }
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        HostsAddBinding binding = DataBindingUtil.setContentView(this, R.layout.act_hosts_add);
        // The extra must be present, because the Integer is unboxed into an int.
        hostsMngType = getExtra(Integer.class, "sp_host_mng_type_key");
        binding.setMode(hostsMngType);

        hostSource = new HostInfo();
        binding.setXpConfig(hostSource);

        inputDomain = binding.titleInput;

        // Both buttons share this activity's onClick, which tells them apart by view id.
        binding.secondaryButton.setOnClickListener(this);
        binding.primaryButton.setOnClickListener(this);
    }

    @Override
    public void onResponse(ResponseBody response) {
        try {
            if (response == null) {
                ToastUtils.show(this, "下载的内容为空...");
                dismissLoading();
                return;
            }

            // string() reads the whole body into memory and can throw IOException; that error is
            // reported below with its message.
            String string = response.string();
            if (TextUtils.isEmpty(string)) {
                ToastUtils.show(this, "下载的内容为空...");
                dismissLoading();
            } else {
                // On this path the loader stays visible until the background task finishes.
                parseHostsText(string);
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(this, "下载内容出错 -> " + e.getMessage());
            dismissLoading();
        }
    }

    public void parseHostsText(final String text) {
        new BackgroundTask<Integer>() {
            @Override
            protected Integer doInBackground() throws Exception {
                String content = text;
                content = content.replace("\r\n", "\n");

                final String[] lines = content.split("\n");
                final List<AdRuleInfo> rules = new ArrayList<>();

                // The download URL acts as the package key, so importing the same URL again
                // updates the existing group entry and its updateTime instead of adding a new one.
                AppRule appRule = AppRuleDao.findAppRule(hostSource.host, 30);
                if (appRule == null) {
                    appRule = new AppRule();
                    appRule.packageName = hostSource.host;
                    appRule.appName = hostSource.host;
                    appRule.ruleType = 30;
                }
                appRule.updateTime = new Date();
                AppRuleDao.upsertAppRule(appRule);

                for (String line : lines) {
                    // Unlike typed domains, these lines are stored as they are: not trimmed, not
                    // prefixed, and with lines starting with "#" included.
                    if (!TextUtils.isEmpty(line)) {
                        AdRuleInfo adRuleInfo = new AdRuleInfo();
                        adRuleInfo.pkg = hostSource.host;
                        adRuleInfo.name = hostSource.host;
                        adRuleInfo.ruleType = 30;
                        adRuleInfo.ad = line;
                        adRuleInfo.isEnable = true;
                        rules.add(adRuleInfo);
                    }
                }

                if (rules.size() > 0) {
                    // All rows are saved in one transaction, and the transaction's return value is
                    // not checked here.
                    DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
                        @Override
                        public Boolean run() {
                            RuleTableDao.saveRules(rules);
                            return true;
                        }
                    });
                }

                // The count of non-blank lines becomes onSuccess's argument and the number shown
                // in the toast.
                return rules.size();
            }

            @Override
            public void onStart() {

            }

            @Override
            protected void onSuccess(Integer integer) throws Exception {
                dismissLoading();
                ToastUtils.show(HostsAddAct.this, getString(R.string.wu_kong_host_source_success, integer));
                // RESULT_OK tells the calling screen that rules were imported, and then this
                // screen closes; onError leaves it open.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
                ToastUtils.show(HostsAddAct.this, R.string.wu_kong_host_source_fail);
            }
        }.execute();
    }

    @Override
    public void onError(ErrorInfo updateInfo) {
        if (updateInfo != null && !TextUtils.isEmpty(updateInfo.message)) {
            ToastUtils.show(this, updateInfo.message);
        } else {
            ToastUtils.show(this, R.string.wu_kong_host_source_fail);
        }
        dismissLoading();
    }
}
