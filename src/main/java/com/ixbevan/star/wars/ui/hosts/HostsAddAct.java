/*
 * Imports hosts-style lines as rules of type 30, either from text typed into the domain field or
 * from a file downloaded over HTTP or HTTPS. Each source gets an AppInfo entry, found with
 * AppDatabase.findApp or created and saved if missing. Its lines become enabled Rules that are
 * handed to RuleStore.replaceRules inside a DatabaseHelper DbTask. Typed domains are stored under
 * a fixed package key on the calling thread. A download goes through HostsDownloader with this
 * activity as the callback; onSuccess then passes the body text to importHosts, which parses it on
 * an AsyncJob and finally hides the loading view, reports the count and finishes with RESULT_OK.
 */
package com.ixbevan.star.wars.ui.hosts;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.db.AppDatabase;
import com.lorrivex.sunflower.assistant.db.DatabaseHelper;
import com.lorrivex.sunflower.assistant.db.DbTask;
import com.lorrivex.sunflower.assistant.db.RuleStore;
import com.lorrivex.sunflower.common.model.HostViewModel;
import com.lorrivex.sunflower.common.toast.ToastUtils;
import com.lorrivex.sunflower.task.AsyncJob;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.HostsAddBinding;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.Rule;
import com.ixbevan.star.wars.net.api.HostsDownloader;
import com.ixbevan.star.wars.net.callback.ActionCallback;
import com.ixbevan.star.wars.net.callback.ErrorInfo;
import com.ixbevan.star.wars.utils.IpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class HostsAddAct extends BaseActivity implements View.OnClickListener, ActionCallback<ResponseBody> {

    private HostViewModel hostViewModel;
    private EditText domainInput;
    /**
     * Read from the "sp_host_mng_type_key" extra and bound into the layout. The value 1 picks one
     * title string, and any other value picks the other.
     */
    private int hostsType = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        HostsAddBinding binding = DataBindingUtil.setContentView(this, R.layout.al);
        hostsType = getIntentExtra(Integer.class, "sp_host_mng_type_key");
        binding.setHostsType(hostsType);
        hostViewModel = new HostViewModel();
        binding.setViewModel(hostViewModel);
        domainInput = binding.domainInput;
        binding.domainButton.setOnClickListener(this);
        binding.hostsButton.setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        if (hostsType == 1) {
            return this.getString(R.string.vs);
        }
        return this.getString(R.string.ug);
    }

    @Override
    public void onSuccess(ResponseBody result) {
        try {
            if (result == null) {
                // A null body shows a toast and hides the loading indicator, like the
                // empty-text branch.
                ToastUtils.showToast(this, "下载的内容为空...");
                this.hideLoading();
            }
            else {
                // string() reads the whole body and can throw IOException, which is caught below.
                // Each failure path here hides the loading indicator itself, while the import path
                // leaves it shown until the background job ends.
                String resultText = result.string();
                if (TextUtils.isEmpty(resultText)) {
                    ToastUtils.showToast(this, "下载的内容为空...");
                    this.hideLoading();
                }
                else {
                    importHosts(resultText);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast(this, "下载内容出错 -> " + e.getMessage());
            this.hideLoading();
        }
    }

    public void importHosts(String hosts) {
        new AsyncJob<Integer>() {

            @Override
            protected Integer doInBackground() throws Exception {
                return importHostRules();
            }

            protected Integer importHostRules() throws Exception {
                String host = hosts.contains("\r\n") ? hosts.replace("\r\n", "\n") : hosts;
                String[] lines = host.split("\n");
                List<Rule> list = new ArrayList<>();

                // The source URL itself serves as the package key and display name, so each hosts
                // URL keeps its own entry. The entry is saved even when no line becomes a rule.
                AppInfo app = AppDatabase.findApp(hostViewModel.host, 30);
                if (app == null) {
                    app = new AppInfo();
                    app.packageName = hostViewModel.host;
                    app.appName = hostViewModel.host;
                    app.ruleType = 30;
                    AppDatabase.saveApp(app);
                }

                // Skip blank lines and comment lines of the hosts file
                for(String line : lines) {
                    if (!TextUtils.isEmpty(line) && !line.startsWith("#")) {
                        Rule rule = new Rule();
                        rule.pkg = hostViewModel.host;
                        rule.name = hostViewModel.host;
                        rule.ruleType = 30;
                        // Downloaded lines are stored verbatim, with none of the localhost prefix
                        // that the typed-domain path adds.
                        rule.ad = line;
                        rule.isEnable = true;
                        list.add(rule);
                    }
                }
                // Rules replace the source's stored ones, so importing the same source twice does
                // not store its lines twice.
                if(list.size() > 0) {
                    DatabaseHelper.getInstance().execute(new DbTask<Boolean>() {
                        @Override
                        public Boolean doWork() {
                            RuleStore.replaceRules(list);
                            return true;
                        }
                    });
                }

                // This counts parsed lines, not rows written, and may be 0. In that case nothing
                // is stored, but the job still reports success, sets RESULT_OK and finishes.
                return list.size();
            }


            @Override
            protected void onSuccess(Integer result) throws Exception {
                HostsAddAct.this.hideLoading();
                ToastUtils.showToast(HostsAddAct.this, HostsAddAct.this.getString(R.string.vz, result));
                HostsAddAct.this.setResult(Activity.RESULT_OK);
                HostsAddAct.this.finish();
            }

            @Override
            public void onError(Exception e) {
                HostsAddAct.this.hideLoading();
                // The message is guarded against a null exception, so the toast always shows.
                ToastUtils.showToast(HostsAddAct.this, "导入出错 -> " + (e == null ? "" : e.getMessage()));
            }

            @Override
            public void onFinish() {

            }
        }.execute();
    }

    @Override
    public void onError(ErrorInfo error) {
        // Falls back to a fixed string when the downloader gives no error object or an empty
        // message. Loading is hidden in either case.
        if (error == null || TextUtils.isEmpty(error.message)) {
            ToastUtils.showToast(this, R.string.vu);
        }
        else {
            ToastUtils.showToast(this, error.message);
        }

        this.hideLoading();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ch:
                String hosts = domainInput.getText().toString();
                if (TextUtils.isEmpty(hosts)) {
                    ToastUtils.showToast(this, "域名为空...");
                }
                else {
                    // Typed input is normalized and split the same way as a download, and blank
                    // lines are skipped, but this work runs directly in the click handler rather
                    // than on a background job.
                    String host = hosts.contains("\r\n") ? hosts.replace("\r\n", "\n") : hosts;
                    String[] list = host.split("\n");
                    List<Rule> rules = new ArrayList<>();

                    AppInfo app = AppDatabase.findApp("com.ixbevan.star.wars.domains", 30);
                    if (app == null) {
                        app = new AppInfo();
                        app.packageName = "com.ixbevan.star.wars.domains";
                        app.appName = "自定义屏蔽的域名";
                        app.ruleType = 30;
                        AppDatabase.saveApp(app);
                    }

                    for(String item : list) {
                        if (!TextUtils.isEmpty(item)) {
                            Rule rule = new Rule();
                            rule.pkg = "com.ixbevan.star.wars.domains";
                            rule.name = "自定义屏蔽的域名";
                            rule.ruleType = 30;
                            // Lines without a leading IP are redirected to localhost
                            if (item.contains(" ") && IpUtils.isIp(item.split(" ")[0])) {
                                rule.ad = item;
                            }
                            else {
                                rule.ad = "127.0.0.1 " + item;
                            }
                            rule.isEnable = true;
                            rules.add(rule);
                        }
                    }

                    if(rules.size() > 0) {
                        // The count toast appears only when execute returns true. If every line is
                        // blank, nothing is stored and no toast is shown.
                        if (DatabaseHelper.getInstance().execute(new DbTask<Boolean>() {
                            @Override
                            public Boolean doWork() {
                                RuleStore.replaceRules(rules);
                                return true;
                            }
                        })) {
                            ToastUtils.showToast(this, this.getString(R.string.vz, rules.size()));
                        }
                    }
                }

                break;
            case R.id.cx:
                if (TextUtils.isEmpty(hostViewModel.host)) {
                    ToastUtils.showToast(this, "hosts 源地址为空...");
                }
                else if (!hostViewModel.host.toLowerCase().startsWith("http://") && !hostViewModel.host.toLowerCase().startsWith("https://")) {
                    ToastUtils.showToast(this, "输入完整的Url -> http:// or https://");
                }
                else {
                    // Loading is shown before the request, and it is hidden by this callback's
                    // onSuccess or onError, or by the import job.
                    showLoadingIfAlive();
                    HostsDownloader.download(hostViewModel.host, this);
                }

                break;
        }
    }
}
