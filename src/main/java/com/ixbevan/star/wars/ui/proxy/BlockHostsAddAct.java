/*
 * Adds blocking rules of type 40, either from a downloaded hosts file or from domains the user
 * types, then starts the ad proxy service unless its run state is 6. The import button checks the
 * hosts URL and passes it to HostsDownloader with this activity as callback. onHostsDownloaded
 * reads the body and importHosts parses and saves it in an AsyncJob, while onFailure or a read
 * error only reports the problem and hides the loading view. The confirm button parses the typed
 * text on the calling thread and saves domain rules in one transaction. Both paths insert an
 * AppInfo of type 40 for the rule package when none exists yet.
 */
package com.ixbevan.star.wars.ui.proxy;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.db.AppDatabase;
import com.lorrivex.sunflower.assistant.db.DatabaseHelper;
import com.lorrivex.sunflower.assistant.db.DbTransaction;
import com.lorrivex.sunflower.assistant.db.HostsRuleDao;
import com.lorrivex.sunflower.assistant.proxy.AdProxyService;
import com.lorrivex.sunflower.assistant.proxy.ProxyCommand;
import com.lorrivex.sunflower.task.AsyncJob;
import com.lorrivex.sunflower.util.model.HostsConfig;
import com.lorrivex.sunflower.util.toast.ToastUtils;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.BlockHostsLayoutBinding;
import com.ixbevan.star.wars.http.callback.ActionCallback;
import com.ixbevan.star.wars.http.callback.ErrorInfo;
import com.ixbevan.star.wars.http.request.HostsDownloader;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.Rule;
import com.ixbevan.star.wars.tabs.Tab0MainAct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class BlockHostsAddAct extends BaseActivity implements
        View.OnClickListener, ActionCallback<ResponseBody> {

    private String hostsUrl;
    private EditText domainInput;
    /**
     * Bound to the layout and seeded from the intent's URL when one is given; importHosts and the
     * import button read its host field at the moment they run.
     */
    private HostsConfig hostConfig;

    @Override
    public void initView(Bundle savedInstanceState) {
        this.hostsUrl = getIntentExtra(String.class, "dns_hosts_url_key");
        BlockHostsLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.ac);
        hostConfig = new HostsConfig();
        if (!TextUtils.isEmpty(hostsUrl)) {
            hostConfig.host = hostsUrl;
        }
        binding.setHostConfig(hostConfig);
        domainInput = binding.domainInput;
        binding.importButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.vs);
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onHostsDownloaded(ResponseBody content) {
        try {
            if (null == content) {
                ToastUtils.showText(BlockHostsAddAct.this, "下载的内容为空...");
                hideLoading();
            } else {
                // string() reads the whole body at once and can throw IOException, which the catch
                // below turns into an error toast.
                String input = content.string();
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showText(BlockHostsAddAct.this, "下载的内容为空...");
                    // Loading is hidden here, as it is for a null body or an IOException.
                    hideLoading();
                } else {
                    importHosts(input);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showText(BlockHostsAddAct.this,
                    "下载内容出错 -> " + e.getMessage());
            hideLoading();
        }
    }

    public void importHosts(String input) {

        // Parsing and saving happen in doWork. onSuccess passes the count to showResult, which
        // shows it and starts the proxy, while onError only hides the loading view and shows no
        // message.
        new AsyncJob<Integer>() {
            @Override
            protected void onSuccess(Integer result) throws Exception {
                showResult(result);
            }

            @Override
            protected Integer doWork() throws Exception {
                String content = input;
                if (content.contains("\r\n")) {
                    content = content.replace("\r\n", "\n");
                }
                final String[] lines = content.split("\n");
                final List<Rule> rules = new ArrayList<>();
                // The owner entry is keyed by the source URL, so each hosts source gets its own
                // AppInfo, created once and reused by later imports from the same URL.
                if (AppDatabase.findApp(hostConfig.host, 40) == null) {
                    AppInfo item = new AppInfo();
                    item.packageName = hostConfig.host;
                    item.appName = hostConfig.host;
                    item.ruleType = 40;
                    AppDatabase.insertApp(item);
                }
                for (String line : lines) {
                    if (!TextUtils.isEmpty(line) && !line.startsWith("#")
                            && !org.u2bb.u2bb.u2bb.u2bd_2.ʽ(line, "127.0.0.1")
                            && !org.u2bb.u2bb.u2bb.u2bd_2.ʽ(line, "::1")
                            && !org.u2bb.u2bb.u2bb.u2bd_2.ʽ(line, "localhost")) {
                        Rule rule = new Rule();
                        rule.pkg = hostConfig.host;
                        rule.name = hostConfig.host;
                        rule.ruleType = 40;
                        rule.ad = line;
                        rule.isEnable = true;

                        rules.add(rule);
                    }
                }
                if (rules.size() > 0) {
                    DatabaseHelper.getInstance().runInTransaction(new DbTransaction() {
                        @Override
                        public Object run() {
                            return applyHosts();
                        }

                        Boolean applyHosts() {
                            HostsRuleDao.saveHostsRules(rules);
                            return true;
                        }
                    });
                }

                // Returns the number of parsed rules. This can be zero, and showResult still runs
                // then, showing 0 and starting the proxy.
                return rules.size();
            }

            protected void showResult(Integer count) throws Exception {
                hideLoading();
                ToastUtils.showWithGravity(BlockHostsAddAct.this,
                        getString(R.string.vz, count), "CENTER");

                startProxyService();
            }

            @Override
            public void onError(Exception e) {
                hideLoading();
            }

            @Override
            public void onFinally() {

            }
        }.start();
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        if (null != errorInfo && !TextUtils.isEmpty(errorInfo.message)) {
            ToastUtils.showText(this, errorInfo.message);
        } else {
            ToastUtils.showTextRes(this, R.string.vu);
        }
        hideLoading();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cx) {
            if (TextUtils.isEmpty(hostConfig.host)) {
                ToastUtils.showText(this, "hosts 源地址为空...");
            } else if (hostConfig.host.toLowerCase().startsWith("http://") || hostConfig.host.toLowerCase().startsWith("https://")) {
                // The loading view stays up until onHostsDownloaded, onFailure or the import job
                // hides it.
                showLoadingIfAlive();
                HostsDownloader.download(hostConfig.host, this);
            } else {
                ToastUtils.showWithGravity(this, "输入完整的Url -> http:// or https://",
                        "CENTER");
            }
        } else if (id == R.id.ch) {
            final String input = domainInput.getText().toString();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showText(this, "域名为空...");
            } else if (input.contains("127.0.0.1")) {
                ToastUtils.showText(this, "只需要输入域名，不要包含 127.0.0.1");
            } else {
                String content = input;
                if (content.contains("\r\n")) {
                    content = content.replace("\r\n", "\n");
                }
                final String[] lines = content.split("\n");
                final List<Rule> domains = new ArrayList<>();
                // All typed domains share one fixed package, so their AppInfo is created only the
                // first time any of them are saved.
                if (AppDatabase.findApp("com.ixbevan.star.wars.domains", 40) == null) {
                    AppInfo item = new AppInfo();
                    item.packageName = "com.ixbevan.star.wars.domains";
                    item.appName = "自定义屏蔽的域名";
                    item.ruleType = 40;
                    AppDatabase.insertApp(item);
                }
                // Each line is kept as typed, with no trimming and no skipping of blank or #
                // lines, and is stored as an enabled rule.
                for (String line : lines) {
                    Rule rule = new Rule();
                    rule.pkg = "com.ixbevan.star.wars.domains";
                    rule.name = "自定义屏蔽的域名";
                    rule.ruleType = 40;
                    rule.ad = line;
                    rule.isEnable = true;

                    domains.add(rule);
                }
                // Input made only of newlines needs this check: "\n".split("\n") gives no
                // elements, so nothing is saved and the proxy is not started.
                if (domains.size() > 0) {
                    boolean ret = DatabaseHelper.getInstance().runInTransaction(new DbTransaction() {
                        @Override
                        public Object run() {
                            return applyDomains();
                        }

                        Boolean applyDomains() {
                            HostsRuleDao.saveDomainRules(domains);
                            return true;
                        }
                    });
                    if (ret) {
                        ToastUtils.showWithGravity(this, getString(R.string.vz, domains.size()), "CENTER");
                    }
                    //开启广告拦截代理服务
                    startProxyService();
                }
            }
        }
    }

    private void startProxyService() {
        // Nothing is sent while runState is 6. Otherwise a START command is sent with a
        // PendingIntent that opens Tab0MainAct, using startForegroundService from Android O
        // onward, as that platform requires.
        if (AdProxyService.runState != 6) {
            Intent adProxyServiceIntent = new Intent(BlockHostsAddAct.this, AdProxyService.class);
            adProxyServiceIntent.putExtra("COMMAND", ProxyCommand.START.ordinal());
            adProxyServiceIntent.putExtra("NOTIFICATION_INTENT", PendingIntent.getActivity(BlockHostsAddAct.this, 0, new Intent(BlockHostsAddAct.this, Tab0MainAct.class), 0));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                BlockHostsAddAct.this.startForegroundService(adProxyServiceIntent);
            } else {
                BlockHostsAddAct.this.startService(adProxyServiceIntent);
            }
        }
    }
}
