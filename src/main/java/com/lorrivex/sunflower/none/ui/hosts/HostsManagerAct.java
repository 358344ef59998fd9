/*
 * Manages hosts-style ad-blocking rules stored in the rule database under rule type 30, with type
 * 31 used as a whitelist. Hosts text comes in from a picked document (importHostsText) or from
 * remote sources (updateHosts, then importRulesText), and each source is kept as its own category.
 * scheduleHostsUpdate runs at start-up, finds remote sources that are out of date, puts them in
 * pendingUpdates and then calls updateHosts(false), which downloads them. applyHostsFile writes
 * the enabled rules, minus whitelisted and duplicate domains, to a private "hosts" file and hands
 * it to HostsFileUtils. binding is assigned only in initLayout, so every method that touches the
 * UI relies on that having run first.
 */
package com.lorrivex.sunflower.none.ui.hosts;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

import com.lorrivex.sunflower.assistant.db.tables.AppsTable;
import com.lorrivex.sunflower.assistant.db.tables.DbTableHelper;
import com.lorrivex.sunflower.assistant.db.tables.RulesTable;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.assistant.utils.XposedFileUtils;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.xp.model.PatternRule;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import app.account.AccountStore;
import app.account.UserInfo;
import app.adsettings.SettingsBinding;
import clip.ViewConfigFactory;
import app.common.DateUtils2;
import app.common.PrefsHelper;
import app.db.AppRuleDao;
import app.db.DbManager;
import app.db.RuleDao;
import app.db.RuleTableDao;
import app.db.Transaction;
import util.DensityUtil;
import download.HostsDownloader;
import app.hosts.RootProviderFactory;
import app.hosts.HostsFileUtils;
import app.hosts.SystemPaths;
import http.HttpResponse;
import loader.AsyncLoader;
import header.PtrHeaderView;
import handler.RefreshHandler;
import app.hosts.root.RootProvider;
import app.shell.ShellHelper;
import app.shell.ShellResult;
import task.BackgroundTask;
import text.StringUtils;
import theme.ThemeUtil;
import app.common.ToastUtils;
import url.UrlUtils;

/**
 * All view clicks go through the single onClick switch. The work that touches the device hosts
 * file is passed through RootCheckTask first.
 */
public class HostsManagerAct extends BaseActivity implements View.OnClickListener {

    private LinearLayout localHostLayout;
    private PtrFrameLayout ptrLayout;
    /**
     * Bound to the layout through setAdMode. It always holds the enabled count plus the disabled
     * count, not the disabled count alone.
     */
    private ObservableInt disableCount = new ObservableInt();
    /**
     * Bound to the layout through setDelayMode. It holds the enabled-rule count read from SpUtils.
     */
    private ObservableInt enableCount = new ObservableInt();
    private SettingsBinding binding;
    private boolean systemLessEnabled = false;
    /**
     * Filled on the main thread by scheduleHostsUpdate's onSuccess and emptied by
     * updateHosts(false). Each stale source is therefore downloaded once per check.
     */
    private List<AppRule> pendingUpdates = new ArrayList<>();
    /*存储权限*/
    private final String[] storagePermissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * onRequestPermissionsResult exports only while this equals 1, and then resets it to 0.
     */
    protected int permissionRequestState = 0;

    /**
     * Maps an exact domain or a domain suffix to its whitelist pattern rules. applyHostsFile
     * replaces it from category type 31 before filtering, and matchesLocalRule reads it.
     */
    private Map<String, Set<PatternRule>> domainIndex = new HashMap<>(16);

    /**
     * Builds lookup keys from a host name, longest first. It never yields a single label and keeps
     * at most the last five labels. For "a.b.c.d.e.f" (6 labels), count=5 and start=1, so it
     * returns "b.c.d.e.f", "c.d.e.f", "d.e.f", "e.f". For "x.y.z" it returns "x.y.z", "y.z". A
     * name of two labels or fewer, including an empty string, comes back as the only element, so
     * the list is never empty.
     */
    private List<String> buildDomainSuffixes(String str) {
        String[] domainNames = str.split("\\.");
        List<String> domainNameSuffixs = new ArrayList<>();
        int length = domainNames.length;
        if (length > 2) {
            int count = Math.min(length, 5);
            int start = length - count;
            for (int k = 0; k < count - 1; k++) {
                int i = 0;
                StringBuilder builder = new StringBuilder();
                for (int j = start + k; j < length; j++) {
                    if (i++ != 0) {
                        builder.append(".");
                    }
                    builder.append(domainNames[j]);
                }
                domainNameSuffixs.add(builder.toString());
            }
        } else {
            domainNameSuffixs.add(str);
        }
        return domainNameSuffixs;
    }

    /**
     * Parses hosts text on a background thread into the default type-30 category and reports how
     * many lines it took in. The caller has already shown its progress UI, so only the success and
     * error paths dismiss loading here.
     */
    public void importHostsText(final String hosts) {
        new BackgroundTask<Integer>() {
            @Override
            protected Integer doInBackground() throws Exception {
                // CRLF is folded to LF first, so that splitting on "\n" does not leave a trailing
                // "\r" on every stored rule.
                String[] lines = (hosts.contains("\r\n") ? hosts.replace("\r\n", "\n") : hosts).split("\n");
                final List<AdRuleInfo> rules = new ArrayList<>();
                // The parent category is looked up, or created and upserted, before any rule is
                // built, so every imported rule has a category row to belong to.
                AppRule appRule = AppRuleDao.findAppRule("com.ixbevan.star.wars.hosts", 30);
                if (appRule == null) {
                    appRule = new AppRule();
                    appRule.packageName = "com.ixbevan.star.wars.hosts";
                    appRule.appName = "默认 hosts 分类";
                    appRule.ruleType = 30;
                    AppRuleDao.upsertAppRule(appRule);
                }
                for (String line : lines) {
                    // Blank lines and "#" comment lines are dropped. So is any line that contains
                    // "localhost" anywhere, which removes both the IPv4 and IPv6 loopback entries
                    // that the hosts writers add themselves.
                    if (!TextUtils.isEmpty(line) && !line.startsWith("#") && !line.contains("localhost")) {
                        AdRuleInfo rule = new AdRuleInfo();
                        rule.pkg = "com.ixbevan.star.wars.hosts";
                        rule.name = "默认 hosts 分类";
                        rule.ruleType = 30;
                        rule.ad = line;
                        rule.isEnable = true;
                        rules.add(rule);
                    }
                }
                if (rules.size() > 0) {
                    // 使用数据库事务批量插入规则
                    DbManager.getInstance().runInTransaction(new Transaction<Boolean>() {
                        @Override
                        public Boolean run() {
                            for (final AdRuleInfo rate : rules) {
                                RuleTableDao.saveRule(rate);
                            }
                            return Boolean.TRUE;
                        }
                    });
                }
                // This counts the lines parsed, not the rows that were actually new, so
                // re-importing the same file reports the same total.
                return rules.size();
            }

            @Override
            protected void onSuccess(Integer total) throws Exception {
                dismissLoading();
                ToastUtils.showMessage(HostsManagerAct.this, getString(R.string.wu_kong_host_source_success, total));
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
            }

            @Override
            public void onFinish() {

            }
        }.execute();
    }

    /**
     * Builds an export of the enabled type-30 categories in memory and writes it through
     * XposedFileUtils. The task returns a message string, and an empty string means success, so no
     * toast is shown.
     */
    private void exportHostsFile() {
        new BackgroundTask<String>() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onPrepare() {
                showProgressDialog();
            }

            @Override
            protected String doInBackground() throws Exception {
                // Returns early with a message when there is no enabled category, and in that case
                // no file is written.
                List<AppRule> localRules = AppRuleDao.loadRulesByEnabled(30, true);
                Set<String> domains = new HashSet<>();
                if (localRules.size() == 0) {
                    return getString(R.string.ad_rules_local_host_is_empty);
                }
                // The builder is presized to 262144 chars so that large rule sets do not force
                // repeated buffer growth.
                StringBuilder builder = new StringBuilder(262144);
                try {
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    new Date();
                    String endLine = SystemPaths.LINE_SEPARATOR;
                    // The header's timestamp comes from the first category in the loaded list.
                    builder.append("# 大圣净化 替换成功 " + endLine + "# " + localRules.get(0).updateTime + endLine);
                    builder.append(endLine + "127.0.0.1 localhost" + endLine + "::1 localhost" + endLine);
                    for (AppRule rule : localRules) {
                        if (rule.isEnabled()) {
                            builder.append("# " + rule.appName + "@" + rule.packageName);
                            builder.append(SystemPaths.LINE_SEPARATOR);
                            for (AdRuleInfo adRuleInfo : rule.rules) {
                                // 跳过重复的规则
                                if (domains.contains(adRuleInfo.ad)) {
                                    continue;
                                }
                                domains.add(adRuleInfo.ad);
                                builder.append(adRuleInfo.ad);
                                builder.append(SystemPaths.LINE_SEPARATOR);
                            }
                        }
                    }
                } catch (Exception e) {
                    return getString(R.string.ad_rules_local_host_save_fail, e.getMessage());
                }
                // This write sits outside the try, so an exception from it is not turned into a
                // message. It goes to the task's error path instead.
                XposedFileUtils.writeFile(HostsManagerAct.this, "hosts", builder.toString());
                return "";
            }

            @Override
            protected void onSuccess(String message) throws Exception {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showMessage(HostsManagerAct.this, message);
                }
            }
        }.execute();
    }

    /**
     * Checks at most once an hour for remote sources that need downloading. The timestamp is
     * stored before the check runs, so a failed or offline check still waits a full hour before it
     * retries.
     */
    public void scheduleHostsUpdate() {
        long hostUpdateTime = PrefsHelper.getLong("host_update_time", 0L);
        // 60 * 60_000 = 3,600,000 ms, which is one hour. A stored value of 0 (first run) always
        // passes.
        if (System.currentTimeMillis() - hostUpdateTime < 60 * 60_000) {
            return;
        }
        PrefsHelper.put("host_update_time", System.currentTimeMillis());
        new BackgroundTask<List<AppRule>>() {
            @Override
            protected List<AppRule> doInBackground() throws Exception {
                // A built-in source is made into a synthetic category so that it goes through the
                // same staleness test as the user's HTTP sources.
                AppRule appRule = new AppRule();
                appRule.packageName = "https://rules.example/ext_rules/raw/main/hosts/hosts";
                appRule.appName = "https://rules.example/ext_rules/raw/main/hosts/hosts";
                appRule.ruleType = 30;
                AppRule rule30 = AppRuleDao.findRule30();
                if (rule30 != null) {
                    appRule.updateTime = rule30.updateTime;
                } else {
                    // With no stored category and no earlier check, this is new Date(0). That is
                    // older than a week, so the built-in source is downloaded.
                    appRule.updateTime = new Date(hostUpdateTime);
                }
                List<AppRule> appRules = AppRuleDao.loadHttpRulesCount(30);
                appRules.add(appRule);
                List<AppRule> needUpdates = new ArrayList<>();
                for (AppRule rule : appRules) {
                    // Only categories whose key starts with "http" are remote. Locally imported
                    // categories are never re-downloaded.
                    if (!StringUtils.startsWith(rule.packageName, "http")) {
                        continue;
                    }
                    StringUtils.trace("https://rules.example/ext_rules/raw/main/hosts/hosts", rule.packageName);
                    boolean downloadRemoteTxt = false;
                    Date ruleDate = rule.updateTime;
                    ZonedDateTime remoteUpdateTime = fetchLastModified(rule.packageName);
                    // With no remote modification time, a source is refreshed once its local time
                    // is at least a week old. A source last updated 8 days ago is downloaded, and
                    // one updated 6 days ago is not.
                    if (remoteUpdateTime == null) {
                        ZonedDateTime timeWeekAgo = ZonedDateTime.now().minus(1, ChronoUnit.WEEKS);
                        //没有远程更新时间，我们只是当做一周没更新就更新
                        if (ruleDate == null || ruleDate.getTime() <= timeWeekAgo.toInstant().toEpochMilli()) {
                            downloadRemoteTxt = true;
                        }
                    } else if (ruleDate == null || ruleDate.getTime() < remoteUpdateTime.toInstant().toEpochMilli()) {
                        downloadRemoteTxt = true;
                    }
                    if (downloadRemoteTxt) {
                        needUpdates.add(rule);
                    }
                }
                return needUpdates;
            }

            @Override
            protected void onSuccess(List<AppRule> needUpdates) throws Exception {
                // An empty result leaves pendingUpdates untouched and starts no download.
                if (needUpdates.size() > 0) {
                    pendingUpdates.clear();
                    pendingUpdates.addAll(needUpdates);
                    updateHosts(false);
                }
            }

            @Override
            public void onFinish() {
                // Ends a pull-to-refresh spinner if one is showing.
                if (ptrLayout != null && ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                }
            }

            @Override
            protected void onPrepare() {

            }
        }.execute();
    }

    /**
     * Returns the remote modification time of a source, or null when it cannot be found. When
     * UrlUtils.isUrl accepts the link, the time comes from UrlUtils.parseUrl without any network
     * call, and a MalformedURLException gives null. Otherwise it reads the Last-Modified header
     * over a URLConnection, with a 15 s connect timeout and a 30 s read timeout. It blocks, so
     * callers run it off the main thread.
     */
    private ZonedDateTime fetchLastModified(String urlLink) {
        if (UrlUtils.isUrl(urlLink)) {
            try {
                return UrlUtils.parseUrl(urlLink).toZonedDateTime();
            } catch (MalformedURLException ignore) {
            }
            return null;
        }
        URLConnection connection = null;
        try {
            URL url = new URL(urlLink);
            connection = url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // getLastModified gives milliseconds, or 0 when the header is missing. Dividing by
            // 1000 drops the sub-second part, so 5,500 ms becomes 5 s, and a missing header
            // becomes 0 and returns null.
            long originalTime = connection.getLastModified() / 1000;
            if (originalTime == 0) {
                return null;
            }
            // The epoch seconds are read as UTC, so the caller's comparison against local epoch
            // millis is independent of the device time zone.
            ZonedDateTime gmtDate = ZonedDateTime.of(LocalDateTime.ofEpochSecond(originalTime, 0, ZoneOffset.UTC), ZoneOffset.UTC);
            return gmtDate;
        } catch (Exception ignored) {
        } finally {
            // The finally block runs on every path, including the early return of null, so HTTP
            // connections are always disconnected.
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        return null;
    }

    /**
     * Tells whether a host is covered by a whitelist pattern in domainIndex. An exact key is tried
     * first. Failing that, suffixes are tried from shortest to longest, and the first one with an
     * entry wins. For "a.b.c.d" the keys tried are "c.d", then "b.c.d", then "a.b.c.d". Only the
     * patterns under that first key are matched against the whole host; the sets under longer
     * suffixes are never checked.
     */
    public boolean matchesLocalRule(String host) {
        String hostLine = StringUtils.removePrefix(host, "127.0.0.1");
        Set<PatternRule> patterns = domainIndex.get(hostLine);
        if (patterns == null) {
            List<String> suffixes = buildDomainSuffixes(hostLine);
            final int length = suffixes.size();
            if (length <= 0) {
                return false;
            }
            for (int i = length - 1; i >= 0; i--) {
                patterns = domainIndex.get(suffixes.get(i));
                if (patterns != null) {
                    break;
                }
            }
        }
        // A key that exists but holds an empty set counts as no match.
        if (patterns == null || patterns.size() <= 0) {
            return false;
        }

        for (PatternRule rule : patterns) {
            if (rule.matches(hostLine)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Runs the root check off the main thread and delivers the result to the callback's onResult
     * on the main thread. The Activity is held only weakly, so a pending check does not keep a
     * closed screen in memory.
     */
    public static class RootCheckTask extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<Activity> activityRef;

        private AsyncLoader<Void, Boolean> callback;

        public RootCheckTask(Activity activity, AsyncLoader<Void, Boolean> callback) {
            this.activityRef = new WeakReference<Activity>(activity);
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return ShellHelper.Shell.checkRoot();
        }

        @Override
        protected void onPostExecute(Boolean granted) {
            final Activity activity = activityRef.get();
            // When the activity is gone or finishing, the callback is dropped, so UI work is never
            // started on a dead screen.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            callback.onResult(granted);
        }
    }

    /**
     * Rebuilds the private "hosts" file from the enabled type-30 categories, with whitelisted and
     * repeated domains removed, and then asks HostsFileUtils to put it in place. The result map
     * uses the keys "errMsg", "hosts" (the target path) and "systemless".
     */
    private void applyHostsFile() {
        new BackgroundTask<Map<String, String>>() {

            @Override
            protected void onPrepare() {
                showLoading();
            }

            @Override
            protected Map<String, String> doInBackground() throws Exception {
                Map<String, String> resultMap = new HashMap<>();
                final List<AppRule> localRules = AppRuleDao.loadRulesByEnabled(30, true);
                Set<String> domains = new HashSet<>();
                if (localRules.size() == 0) {
                    resultMap.put("errMsg", getString(R.string.ad_rules_local_host_is_empty));
                    return resultMap;
                }
                // Exact whitelist lines and whitelist patterns both come from category type 31.
                // The second call replaces the shared domainIndex, which matchesLocalRule uses
                // below.
                Set<String> whiteHosts = RuleDao.getHostLines("com.ixbevan.star.wars.domains.whitelist", 31);
                domainIndex = RuleDao.getHostRules("com.ixbevan.star.wars.domains.whitelist", 31);

                // MODE_PRIVATE overwrites any earlier app-private "hosts" file, so each apply
                // starts from an empty file.
                FileOutputStream outputStream = openFileOutput("hosts", Context.MODE_PRIVATE);
                try {
                    String endLine = SystemPaths.LINE_SEPARATOR;
                    String headTimer = "# 大圣净化 替换成功 " + endLine;
                    String fmtTimer = "# @" + DateUtils2.formatNow() + endLine;
                    // getBytes() uses the platform default charset, both for the header and for
                    // every rule line below.
                    outputStream.write((headTimer + fmtTimer).getBytes());
                    String hostHead = endLine + "127.0.0.1 localhost" + endLine + "::1 localhost" + endLine;
                    outputStream.write(hostHead.getBytes());
                    for (AppRule rule : localRules) {
                        if (!rule.isEnabled()) {
                            continue;
                        }
                        outputStream.write(SystemPaths.LINE_SEPARATOR_BYTES);
                        outputStream.write(("# " + rule.appName).getBytes());
                        outputStream.write(SystemPaths.LINE_SEPARATOR_BYTES);

                        for (AdRuleInfo adRuleInfo : rule.rules) {
                            String ruleLink = adRuleInfo.ad;
                            // Lines starting with "#--" skip all filtering and are written as they
                            // are, and they are not added to the duplicate set.
                            if (!StringUtils.matchesPrefix(ruleLink, "#--")) {
                                String[] splits = StringUtils.split(ruleLink, "#");
                                if (splits.length == 2) {
                                    ruleLink = splits[0];
                                }
                                ruleLink = StringUtils.trimDomain(ruleLink);
                                // The whitelist and duplicate checks use the trimmed domain, but
                                // the line written out below is always the original adRuleInfo.ad.
                                boolean isInWhitelist = whiteHosts.contains(ruleLink);
                                if (isInWhitelist) {
                                    continue;
                                }
                                // Because duplicates are keyed by the trimmed domain, the same
                                // domain under a different IP prefix is written only once, by the
                                // first enabled category that lists it.
                                boolean isJumped = domains.contains(ruleLink);
                                if (isJumped) {
                                    continue;
                                }
                                // The pattern lookup is skipped when the whitelist has no
                                // patterns.
                                boolean isRuleJumped = domainIndex.size() > 0 && matchesLocalRule(ruleLink);
                                if (isRuleJumped) {
                                    continue;
                                }
                                domains.add(ruleLink);
                            }
                            outputStream.write(adRuleInfo.ad.getBytes());
                            outputStream.write(SystemPaths.LINE_SEPARATOR.getBytes());
                        }
                    }
                } catch (IOException e) {
                    resultMap.put("errMsg", getString(R.string.ad_rules_local_host_save_fail, e.getMessage()));
                    return resultMap;
                } finally {
                    // A flush failure here overrides whatever the try or catch was about to
                    // return, and it also stops the replace step.
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                        } catch (Exception exception) {
                            // flush 失败时直接返回错误信息
                            resultMap.put("errMsg", getString(R.string.ad_rules_local_host_save_fail, exception.getMessage()));
                            return resultMap;
                        } finally {
                            try {
                                outputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                // Reached only when every write and the flush succeeded. The system-side
                // replacement happens entirely inside HostsFileUtils.
                return HostsFileUtils.replaceWithStoredHosts(HostsManagerAct.this);
            }

            @Override
            protected void onSuccess(Map<String, String> resultMap) throws Exception {
                StringBuilder details = new StringBuilder();
                String errTip = resultMap.get("errMsg");
                if (TextUtils.isEmpty(errTip)) {
                    String hostsDir = resultMap.get("hosts");
                    ToastUtils.showMessage(HostsManagerAct.this, getString(R.string.ad_rules_local_host_apply_success, hostsDir));
                } else {
                    if (StringUtils.contains(errTip, "no space") || StringUtils.isTrueString(resultMap.get("systemless"))) {
                        ViewConfigFactory.buildConfig(HostsManagerAct.this)
                                .setTitle(R.string.wu_kong_system_less)
                                .setMessage(R.string.wu_kong_system_less_for_magisk)
                                .setPositiveButton(R.string.btn_known)
                                .show();
                    }
                    details.append(resultMap.get("hosts")).append("\n").append(errTip);
                    ToastUtils.showMessage(HostsManagerAct.this, getString(R.string.ad_rules_local_host_replace_fail, details.toString()));
                }
                dismissLoading();
            }
        }.execute();
    }

    /**
     * Does nothing when the root provider is unavailable. On success it mirrors the new state in
     * the autoBackCheck box and offers a reboot only if the provider asks for one; on failure it
     * shows a toast.
     */
    private void toggleSystemLess(boolean isOpen) {
        RootProvider rootProvider = RootProviderFactory.getProvider();
        if (!rootProvider.isAvailable()) {
            return;
        }
        if (isOpen) {
            if (rootProvider.enableSystemLess(this)) {
                binding.autoBackCheck.setChecked(true);
                systemLessEnabled = true;
                if (rootProvider.rebootAfterEnable()) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.ad_rules_system_less_reboot_tile)
                            .setMessage(getString(R.string.ad_rules_system_less_reboot_desc))
                            .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    HostsFileUtils.rebootDevice();
                                }
                            })
                            .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            } else {
                ToastUtils.showMessageRes(this, R.string.failure);
            }
        } else {
            if (rootProvider.disableSystemLess(this)) {
                binding.autoBackCheck.setChecked(false);
                systemLessEnabled = false;
                if (rootProvider.rebootAfterDisable()) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.ad_rules_system_less_reboot_tile)
                            .setMessage(getString(R.string.ad_rules_system_less_reboot_desc))
                            .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    HostsFileUtils.rebootDevice();
                                }
                            })
                            .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            } else {
                ToastUtils.showMessageRes(this, R.string.failure);
            }
        }
    }


    /**
     * Downloads remote hosts sources and imports each one. With isResetAll, as on pull-to-refresh,
     * the built-in source and every HTTP category are fetched whatever their age. Without it, only
     * the sources left in pendingUpdates by scheduleHostsUpdate are fetched.
     */
    public void updateHosts(boolean isResetAll) {
        new BackgroundTask<Boolean>() {

            @Override
            protected void onPrepare() {

            }

            @Override
            public void onProgressUpdate(Long... values) {
                Long curValue = null;
                if (values != null && values.length > 0) {
                    curValue = values[0];
                }
                if (curValue != null) {
                    binding.deepHelpText.setText(getString(R.string.wu_kong_host_update, curValue));
                }
            }

            @Override
            protected Boolean doInBackground() throws Exception {
                List<AppRule> needUpdates = new ArrayList<>();
                if (isResetAll) {
                    AppRule appRule = new AppRule();
                    appRule.packageName = "https://rules.example/ext_rules/raw/main/hosts/hosts";
                    appRule.appName = "https://rules.example/ext_rules/raw/main/hosts/hosts";
                    appRule.ruleType = 30;
                    needUpdates.add(appRule);
                    needUpdates.addAll(AppRuleDao.loadHttpRulesCount(30));
                } else {
                    if (pendingUpdates.size() > 0) {
                        needUpdates.addAll(pendingUpdates);
                        // Copying and then clearing means a later call with false does nothing
                        // until the next update check fills the list again.
                        pendingUpdates.clear();
                    }
                }
                long itemCount = 1;
                for (AppRule rule : needUpdates) {
                    // Progress is published before the fetch, so the number shown is the source
                    // now being downloaded.
                    publishProgress(itemCount++);
                    String urlString = rule.packageName;
                    HttpResponse<ResponseBody> response = HostsDownloader.fetch(urlString);
                    // A failed request, a null body or empty text is skipped silently, and that
                    // source's category and update time stay unchanged.
                    if (response != null && response.isSuccessful()) {
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            // string() reads the whole body into memory before parsing.
                            String hosts = responseBody.string();
                            if (!TextUtils.isEmpty(hosts)) {
                                importRulesText(hosts, urlString);
                            }
                        }
                    }
                }
                // Counts are recalculated once, after all sources have been imported, and
                // onSuccess then reads them back from SpUtils.
                AppRuleDao.updateLocalHostCounts();
                return Boolean.TRUE;
            }

            @Override
            protected void onSuccess(Boolean result) throws Exception {
                enableCount.set(PrefsHelper.getInt("local_host_enable_count", 0));
                // 900 enabled and 100 disabled rules give disableCount 1000 and enableCount 900,
                // and the text shows them in that order.
                disableCount.set(enableCount.get() + PrefsHelper.getInt("local_host_disable_count", 0));
                binding.deepHelpText.setText(getString(R.string.wu_kong_host_record, disableCount.get(), enableCount.get()));
            }

            @Override
            public void onFinish() {
                if (ptrLayout != null) {
                    if (ptrLayout.isRefreshing()) {
                        ptrLayout.refreshComplete();
                    }
                }
                // Shown whenever the task ends, whether or not anything was downloaded.
                ToastUtils.showMessageRes(HostsManagerAct.this, R.string.ad_rules_is_latest);
            }
        }.execute();
    }

    /**
     * Imports downloaded text as the category keyed by its source URL, and runs on the calling
     * thread. The category's updateTime is set and saved before the lines are parsed, so a
     * download with no usable lines still counts as fresh for the staleness check. Unlike
     * importHostsText, lines containing "localhost" are kept.
     */
    private int importRulesText(String hosts, String urlString) {
        if (hosts.contains("\r\n")) {
            hosts = hosts.replace("\r\n", "\n");
        }
        String[] lines = hosts.split("\n");
        List<AdRuleInfo> rules = new ArrayList<>();
        AppRule appRule = AppRuleDao.findAppRule(urlString, 30);
        if (appRule == null) {
            appRule = new AppRule();
            appRule.packageName = appRule.appName = urlString;
            appRule.ruleType = 30;
        }
        appRule.updateTime = new Date();
        AppRuleDao.upsertAppRule(appRule);
        for (String line : lines) {
            if (!TextUtils.isEmpty(line) && !line.startsWith("#")) {
                AdRuleInfo rule = new AdRuleInfo();
                rule.pkg = urlString;
                rule.name = urlString;
                rule.ruleType = 30;
                rule.ad = line;
                rule.isEnable = true;
                rules.add(rule);
            }
        }
        // setTransactionSuccessful is reached only when replaceAdRules returns normally. If it
        // throws, endTransaction in finally rolls the batch back, and the category keeps its time
        // update but not the new rules.
        if (rules.size() > 0) {
            // 使用数据库事务批量插入规则
            DbManager.getDatabase().beginTransaction();
            try {
                RuleTableDao.saveRules(rules);
                DbManager.getDatabase().setTransactionSuccessful();
            } finally {
                DbManager.getDatabase().endTransaction();
            }
        }
        return rules.size();
    }

    /**
     * Recalculates the rule counts on a background thread and shows them. The values set in the
     * background from the sp_proxy_dns keys are replaced in onSuccess by the local_host keys,
     * which are what the text shows.
     */
    private void refreshRecordCounts() {
        new BackgroundTask<Boolean>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                AppRuleDao.updateLocalHostCounts();
                enableCount.set(PrefsHelper.getInt("sp_proxy_dns_rule_enable_count", 0));
                disableCount.set(enableCount.get() + PrefsHelper.getInt("sp_proxy_dns_rule_disable_count", 0));
                return Boolean.TRUE;
            }

            @Override
            protected void onSuccess(Boolean result) throws Exception {
                enableCount.set(PrefsHelper.getInt("local_host_enable_count", 0));
                disableCount.set(enableCount.get() + PrefsHelper.getInt("local_host_disable_count", 0));
                binding.deepHelpText.setText(getString(R.string.wu_kong_host_record, disableCount.get(), enableCount.get()));
            }
        }.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 72 is the document picker started from the import menu item. Any other request,
        // or a cancelled pick, does nothing here.
        if (resultCode == RESULT_OK && requestCode == 72) {
            final Uri uri = data.getData();
            new BackgroundTask<String>() {
                @Override
                protected void onPrepare() {
                    showProgressDialog();
                }

                @Override
                protected String doInBackground() throws Exception {
                    // The picked document is read through the ContentResolver, so any provider
                    // behind the returned Uri works, not only plain files.
                    try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                        if (inputStream != null) {
                            byte[] buffer = new byte[1024];
                            // available() only sizes the buffer. The loop reads until read()
                            // returns -1.
                            ByteArrayOutputStream os = new ByteArrayOutputStream(inputStream.available());
                            int count;
                            while ((count = inputStream.read(buffer)) > 0) {
                                os.write(buffer, 0, count);
                            }
                            // Decoded with the platform default charset. Any failure returns null,
                            // which onSuccess treats as a failed read.
                            return os.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onSuccess(String content) throws Exception {
                    if (!TextUtils.isEmpty(content)) {
                        // A document counts as hosts text only if it contains a loopback address
                        // somewhere. Otherwise nothing is imported.
                        if (content.contains("127.0.0.1") || content.contains("::1")) {
                            importHostsText(content);
                        } else {
                            ToastUtils.showMessageRes(HostsManagerAct.this, R.string.app_hosts_file_invalid);
                            dismissProgressDialog();
                        }
                    } else {
                        ToastUtils.showMessageRes(HostsManagerAct.this, R.string.failure);
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                        ToastUtils.showMessage(HostsManagerAct.this, e.getMessage());
                    } else {
                        ToastUtils.showMessageRes(HostsManagerAct.this, R.string.failure);
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onFinish() {

                }
            }.execute();
        }
    }

    /**
     * Actions that touch the device hosts file or reboot first run RootCheckTask, and a failed
     * check always ends in the root-failure toast. The list screens are told which set to show
     * through "sp_host_mng_type_key": 2 for the local-host ids and 1 for the third-party ids.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_git_hub:
                IntentHelper.openInBrowser(this, "https://rules.example/ext_rules/raw/main/hosts/hosts");
                break;
            case R.id.btn_apply:
                // The callback's loadInBackground is not what decides the outcome; the root check
                // inside RootCheckTask supplies the result passed to onResult.
                new RootCheckTask(this, new AsyncLoader<Void, Boolean>() {

                    @Override
                    public Boolean loadInBackground(Void... voids) {
                        return Boolean.FALSE;
                    }

                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            applyHostsFile();
                            return;
                        }
                        ToastUtils.showMessageRes(HostsManagerAct.this, R.string.ad_access_root_fail);
                    }

                }).execute();
                break;
            case R.id.btn_reboot:
                new RootCheckTask(this, new AsyncLoader<Void, Boolean>() {

                    @Override
                    public Boolean loadInBackground(Void... voids) {
                        return Boolean.FALSE;
                    }

                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            new AlertDialog.Builder(HostsManagerAct.this)
                                    .setTitle(R.string.ad_rules_local_host_reboot_tile)
                                    .setMessage(getString(R.string.ad_rules_local_host_reboot_desc))
                                    .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            HostsFileUtils.rebootDevice();
                                        }
                                    })
                                    .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            ToastUtils.showMessageRes(HostsManagerAct.this, R.string.ad_access_root_fail);
                        }
                    }

                }).execute();
                break;
            case R.id.btn_recovery:
                new RootCheckTask(this, new AsyncLoader<Void, Boolean>() {
                    @Override
                    public Boolean loadInBackground(Void... voids) {
                        return Boolean.FALSE;
                    }

                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            // The replacement with the default hosts runs synchronously inside
                            // onResult, on the main thread.
                            Map<String, String> resultMap = HostsFileUtils.replaceWithDefaultHosts(HostsManagerAct.this);
                            String errMsg = resultMap.get("errMsg");
                            if (TextUtils.isEmpty(errMsg)) {
                                ToastUtils.showMessage(HostsManagerAct.this, getString(R.string.ad_rules_local_host_recovery_success, resultMap.get("hosts")));
                            } else {
                                ToastUtils.showMessage(HostsManagerAct.this, errMsg);
                            }
                        } else {
                            ToastUtils.showMessageRes(HostsManagerAct.this, R.string.ad_access_root_fail);
                        }
                    }
                }).execute();
                break;
            case R.id.btn_system_hosts:
                new RootCheckTask(this, new AsyncLoader<Void, Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            // Reads the start of the current system hosts file and shows it in
                            // readLaunchText.
                            final ShellResult shellResult = HostsFileUtils.readHostsHead();
                            if (shellResult.isSuccess()) {
                                binding.readLaunchText.setText(shellResult.getOutput());
                            } else {
                                if (!TextUtils.isEmpty(shellResult.getError())) {
                                    ToastUtils.showMessage(HostsManagerAct.this, shellResult.getError());
                                } else {
                                    ToastUtils.showMessage(HostsManagerAct.this, getString(R.string.ad_access_root_fail_code, shellResult.getError()));
                                }
                            }
                        } else {
                            ToastUtils.showMessageRes(HostsManagerAct.this, R.string.ad_access_root_fail);
                        }
                    }

                    @Override
                    public Boolean loadInBackground(Void... voids) {
                        return null;
                    }
                }).execute();
                break;
            case R.id.btn_manager:
            case R.id.ll_local_host_mng:
            case R.id.tv_local_host_cnt:
                Bundle bundle = new Bundle();
                bundle.putInt("sp_host_mng_type_key", 2);
                IntentHelper.startActivityWithExtras(this, HostsListAct.class, bundle);
                break;
            case R.id.btn_third_party_manager:
            case R.id.ll_third_party_host:
                // The bundle variable declared in the previous case is reused, since all cases
                // share one switch scope.
                bundle = new Bundle();
                bundle.putInt("sp_host_mng_type_key", 1);
                IntentHelper.startActivityWithExtras(this, HostsListAct.class, bundle);
                break;
            case R.id.btn_whitelist_manager:
            case R.id.ll_local_whitelist_host_mng:
                IntentHelper.startActivity(this, HostsWhitelistAct.class);
                break;
            case R.id.ll_system_less:
                // The flag is passed negated, so each tap asks for the opposite of the current
                // systemless state.
                toggleSystemLess(!systemLessEnabled);
                break;
            case R.id.tv_web_server:
                IntentHelper.startActivity(this, WebServerAct.class);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_local_host_home, menu);
        return true;
    }

    /**
     * Import and export return true directly. The other items break and fall through to the
     * superclass handler. The search and add screens are started with request code 70.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.local_hosts_import:
                //导入 hosts 文件
                final Intent intentImport = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intentImport.setType("*/*");
                intentImport.addCategory(Intent.CATEGORY_OPENABLE);
                IntentHelper.startActivityForResultSafely(this, intentImport, 72);
                return true;
            case R.id.app_host_search:
                Intent searchIntent = new Intent(this, SearchHostsAct.class);
                startActivityForResult(searchIntent, 70);
                break;
            case R.id.app_rules_add:
                Intent intent = new Intent(this, HostsAddAct.class);
                startActivityForResult(intent, 70);
                break;

            case R.id.local_hosts_export:
                //导出
                //获取sd存储权限
                if (checkStoragePermission()) {
                    exportHostsFile();
                } else {
                    permissionRequestState = 1;
                    ToastUtils.showMessageRes(this, R.string.storage_permission_permission);
                }
                return true;
            case R.id.app_rules_clear:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.app_rules_clear_hosts_warning)
                        .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both the categories and the rules with rt "30" are deleted. The
                                // type-31 whitelist is left untouched.
                                DbTableHelper.removeWhere(AppsTable.tableName(), AppsTable.rt.name(), "30");
                                DbTableHelper.removeWhere(RulesTable.tableName(), RulesTable.rt.name(), "30");
                                dialog.dismiss();
                                // Counts are recalculated after the deletes, so the displayed
                                // totals drop to what remains.
                                refreshRecordCounts();
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs after onCreate, so the counts are loaded and the throttled update check starts once for
     * each new screen.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        refreshRecordCounts();
        scheduleHostsUpdate();
    }


    /**
     * checkSelfPermission exists only from API 23, hence the annotation. A missing permission
     * triggers a request with code 6699 and returns false at once.
     */
    @TargetApi(23)
    public boolean checkStoragePermission() {
        final String permission = storagePermissions[0];
        if (PackageManager.PERMISSION_GRANTED == checkSelfPermission(permission)) {
            return true;
        }
        ActivityCompat.requestPermissions(this, storagePermissions, 6699);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked. Only the first permission's result matters, together with
        // the permissionRequestState flag.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissionRequestState == 1) {
            permissionRequestState = 0;
            ToastUtils.showMessage(this, "授权成功...");
            exportHostsFile();
        }
    }


    /**
     * Counts are refreshed on every resume, so edits made on the list or whitelist screens show up
     * on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshRecordCounts();
    }

    @Override
    public String getAppName() {
        return getString(R.string.wu_kong_host_title);
    }

    /**
     * Builds the screen only for a fully activated account: activated must be true and every
     * listed token, key, email, expiry and order field must be non-empty. Otherwise it shows a
     * Base64-decoded resource message and finishes before binding exists. Base64.decode flag 0 is
     * Base64.DEFAULT.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        UserInfo userInfo = AccountStore.getCurrentUser();
        if (!userInfo.activated || TextUtils.isEmpty(userInfo.authToken)
                || TextUtils.isEmpty(userInfo.refreshToken) || TextUtils.isEmpty(userInfo.email)
                || TextUtils.isEmpty(userInfo.authKey) || TextUtils.isEmpty(userInfo.stepKey)
                || TextUtils.isEmpty(userInfo.expireDate) || TextUtils.isEmpty(userInfo.activeOrder)) {
            ToastUtils.showMessage(HostsManagerAct.this, new String(Base64.decode(getString(R.string.ad_gone_active).getBytes(StandardCharsets.UTF_8), 0)));
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_hosts_manager);
        binding.deepHelpText.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);

        localHostLayout = binding.textGroup;
        binding.viewIdGroup.setOnClickListener(this);
        binding.autoClickGroup.setOnClickListener(this);
        binding.widgetGroup.setOnClickListener(this);
        binding.viewTextGroup.setOnClickListener(this);
        binding.btnReset.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.btnCoordinates.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);
        binding.btnTestAd.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        // Binding the ObservableInt objects lets later set() calls from the tasks update the
        // layout without touching the views directly.
        binding.setAdMode(disableCount);
        binding.setDelayMode(enableCount);

        ptrLayout = binding.pullRefreshLayout;
        PtrHeaderView header = new PtrHeaderView(this);
        header.setColorSchemeColors(new int[]{ThemeUtil.getThemeColor(this, R.attr.colorAccent)});
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the width and wraps its
        // height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // Padding is 15 dp above and 10 dp below, converted to pixels for the device density.
        header.setPadding(0, DensityUtil.dpToPx(15.0F), 0, DensityUtil.dpToPx(10.0F));
        header.setPtrFrameLayout(ptrLayout);
        // The header takes 1500 ms to close after refreshComplete is called.
        ptrLayout.setDurationToCloseHeader(1500);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setEnabledNextPtrAtOnce(true);
        ptrLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh forces a full download of every remote source. The task's
                // onFinish then ends the spinner.
                updateHosts(true);
            }
        });

        binding.autoAdText.setOnClickListener(this);
    }
}
