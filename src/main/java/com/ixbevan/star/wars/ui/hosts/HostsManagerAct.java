/*
 * Provides a screen for managing hosts-based rules. It shows enabled and total rule counts,
 * switches hosts on or off, and writes the enabled rules into a private "hosts" file and applies
 * it. It also exports the rules to storage and imports a picked hosts file into a default
 * category. Pulling to refresh, or opening the screen while the total count is zero, runs an
 * account sync and then a hosts download; that download reports back through this activity's
 * ActionCallback methods, which refresh the counts. Actions that touch the system hosts go through
 * ActivityCallbackTask, which runs a background check and calls back only if the activity is still
 * alive. Writing the file loads the whitelist matchers into a shared field that isWhitelisted
 * reads, so the matchers must be loaded before filtering starts.
 */
package com.ixbevan.star.wars.ui.hosts;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.db.AppDatabase;
import com.lorrivex.sunflower.assistant.db.DatabaseHelper;
import com.lorrivex.sunflower.assistant.db.DatabaseTask;
import com.lorrivex.sunflower.assistant.db.DomainStore;
import com.lorrivex.sunflower.assistant.db.RuleStore;
import com.lorrivex.sunflower.assistant.db.table.RuleColumns;
import com.lorrivex.sunflower.assistant.db.table.RuleTable;
import com.lorrivex.sunflower.assistant.utils.ActivityLauncher;
import com.lorrivex.sunflower.assistant.utils.AssistantUtils;
import com.lorrivex.sunflower.common.domain.DomainMatcher;
import com.lorrivex.sunflower.common.toast.ToastUtils;
import com.lorrivex.sunflower.log.LogUtil;
import com.lorrivex.sunflower.prefs.PrefsUtil;
import com.lorrivex.sunflower.task.AsyncJob;
import com.lorrivex.sunflower.view.theme.ThemeUtils;
import com.ixbevan.star.hosts.HostsConstants;
import com.ixbevan.star.hosts.HostsController;
import com.ixbevan.star.hosts.HostsHelper;
import com.ixbevan.star.hosts.status.HostsStatus;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.base.AsyncAction;
import com.ixbevan.star.wars.databinding.HostsManagerBinding;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.Rule;
import com.ixbevan.star.wars.model.UserManager;
import com.ixbevan.star.wars.net.callback.ActionCallback;
import com.ixbevan.star.wars.net.callback.ErrorInfo;
import com.ixbevan.star.wars.net.link.LinkTarget;
import com.ixbevan.star.wars.net.request.AccountApi;
import com.ixbevan.star.wars.net.request.HostsDownloader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One onClick handles every button, branching on the view id; the ActionCallback methods receive
 * results from HostsDownloader.
 */
public class HostsManagerAct extends BaseActivity implements View.OnClickListener, ActionCallback<LinkTarget> {

    private HostsManagerBinding binding;

    /**
     * The layout binding observes totalCount and enabledCount, so calling set on them in
     * updateHostCounts updates the displayed numbers without touching views directly.
     */
    private ObservableInt totalCount = new ObservableInt();
    private ObservableInt enabledCount = new ObservableInt();
    private PtrFrameLayout ptrLayout;
    private LinearLayout stateLayout;
    /**
     * Holds the last state read by LoadHostsStateTask or set by setHostsEnabled; the toggle button asks setHostsEnabled for
     * the opposite of this value.
     */
    private boolean hostsEnabled = false;

    /**
     * Only the first entry is checked in checkStoragePermission, and the whole array is requested
     * when that check fails.
     */
    private final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * When this is 1, onRequestPermissionsResult resumes the export after a grant; it is reset to
     * 0 before the export runs, so the export runs only once.
     */
    protected int pendingAction = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The check runs before setContentView, so a logged-out user leaves the screen before
        // binding, stateLayout or ptrLayout are ever set; the later null checks on those fields
        // rely on this.
        if (!UserManager.isLoggedIn()) {
            ToastUtils.showToast(this, R.string.at);
            finish();
            return;
        }

        // Every button in the layout routes to onClick, which tells them apart by view id, so a
        // new button needs both a listener here and a case there.
        binding = DataBindingUtil.setContentView(this, R.layout.am);
        binding.writeHostsButton.setOnClickListener(this);
        binding.downloadHostsButton.setOnClickListener(this);
        stateLayout = binding.stateLayout;

        binding.viewRulesButton.setOnClickListener(this);
        binding.whitelistButton.setOnClickListener(this);

        binding.shareButton.setOnClickListener(this);
        binding.copyButton.setOnClickListener(this);
        binding.restoreButton.setOnClickListener(this);
        binding.editButton.setOnClickListener(this);
        binding.listButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.toggleButton.setOnClickListener(this);
        binding.helpButton.setOnClickListener(this);
        binding.exportButton.setOnClickListener(this);

        // Hands the observable counters to the layout once, and later updates go through set() on
        // the same objects.
        binding.setTotalCount(totalCount);
        binding.setEnabledCount(enabledCount);

        ptrLayout = binding.ptrLayout;
        final MaterialHeader ptrHeader = new MaterialHeader(this);
        ptrHeader.setColorSchemeColors(new int[]{ThemeUtils.getColor(this, R.attr.dr)});
        // In Android layout params, -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the header spans
        // the full width and is as tall as its content.
        ptrHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        ptrHeader.setPadding(0, PtrLocalDisplay.ʻ(15.0F), 0, PtrLocalDisplay.ʻ(10.0F));
        ptrHeader.setPtrFrameLayout(ptrLayout);
        ptrLayout.setDurationToCloseHeader(1500);
        ptrLayout.setHeaderView(ptrHeader);
        ptrLayout.ʻ(ptrHeader);

        ptrLayout.setEnabledNextPtrAtOnce(true);
        // A pull gesture starts loadHostsData; the spinner is closed later in onRefreshDone, after
        // the download reports back.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadHostsData();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Counts are read first, so a total of zero can trigger the initial sync and download;
        // otherwise the cached counts are shown as they are.
        updateHostCounts();
        if (totalCount.get() == 0) {
            this.loadHostsData();
        }

        // The hosts status is queried off the main thread, and the result decides whether the
        // state row and switch are visible.
        new LoadHostsStateTask().execute();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.w3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up rules added, removed or toggled in the list, search or add
        // screens after returning from them.
        updateHostCounts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.n, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.bp:
                // Both the search and add screens are started with request code 70, which
                // onActivityResult ignores; counts are refreshed by onResume instead.
                startActivityForResult(new Intent(this, SearchHostsAct.class), 70);
                break;
            case R.id.bt:
                startActivityForResult(new Intent(this, HostsAddAct.class), 70);
                break;
            case R.id.bu:
                // After confirmation, sets column rt to "30" in both the AppDatabase rule table
                // and the RuleStore rule table, then recomputes the counts; cancelling only closes
                // the dialog.
                new AlertDialog.Builder(this)
                        .ʼ(R.string.gb)
                        .ʻ(R.string.il, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppDatabase.updateRuleTable(RuleTable.getTableName(), RuleTable.rt.name(), "30");
                                RuleStore.updateRule(RuleColumns.getTableName(), RuleColumns.rt.name(), "30");
                                dialogInterface.dismiss();
                                updateHostCounts();
                            }
                        })
                        .ʼ(R.string.i_, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).ʼ().show();
                break;
            // Without the permission, checkStoragePermission starts the system request and returns
            // false, so this press shows a toast and the export runs once the request is granted.
            case R.id.ik: // export to local storage
                if (checkStoragePermission()) {
                    saveHostsToStorage();
                } else {
                    pendingAction = 1;
                    ToastUtils.showToast(this, R.string.sp);
                }
                // Export and import return true directly, while the other menu cases break and
                // fall through to the superclass handler.
                return true;
            case R.id.il: // import hosts from a picked document
                // Lets the user pick any openable document regardless of MIME type; request code
                // 72 is the one onActivityResult reads and imports.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                ActivityLauncher.startActivityForResult(this, intent, 72);
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Three ids open the same list screen with type 2, and ids d9 and ih open it with type
            // 1; HostsListAct reads the type under "sp_host_mng_type_key".
            case R.id.cy:
            case R.id.ib:
            case R.id.qz: {
                Bundle args = new Bundle();
                args.putInt("sp_host_mng_type_key", 2);
                ActivityLauncher.startActivity(this, HostsListAct.class, args);
                break;
            }
            case R.id.ic:
            case R.id.da: {
                ActivityLauncher.startActivity(this, HostsWhitelistAct.class);
                break;
            }
            case R.id.ig: {
                // Uses the hostsEnabled value last loaded by LoadHostsStateTask or set by setHostsEnabled to decide which
                // direction to switch.
                setHostsEnabled(!hostsEnabled);
                break;
            }
            case R.id.d9:
            case R.id.ih: {
                Bundle args = new Bundle();
                args.putInt("sp_host_mng_type_key", 1);
                ActivityLauncher.startActivity(this, HostsListAct.class, args);
                break;
            }
            case R.id.cj: {
                // The Boolean passed to onResult comes from
                // ActivityCallbackTask.checkInBackground; writing happens only when it is true,
                // otherwise toast a_ is shown.
                new HostsManagerAct.ActivityCallbackTask(this, new AsyncAction<Void, Boolean>() {
                    @Override
                    public Boolean runInBackground(Void... params) {
                        return null;
                    }

                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            writeHostsFile();
                        } else {
                            ToastUtils.showToast(HostsManagerAct.this, R.string.a_);
                        }
                    }
                }).execute();
                break;
            }
            case R.id.d3: {
                // After the check passes, offers a service restart through HostsController in a
                // confirmation dialog.
                new HostsManagerAct.ActivityCallbackTask(this, new AsyncAction<Void, Boolean>() {
                    @Override
                    public Boolean runInBackground(Void... params) {
                        return null;
                    }

                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            new AlertDialog.Builder(HostsManagerAct.this)
                                    .ʻ(R.string.b_)
                                    .ʼ(HostsManagerAct.this.getString(R.string.b9))
                                    .ʻ(R.string.il, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            HostsController.restartService();
                                        }
                                    })
                                    .ʼ(R.string.i_, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).ʼ().show();
                        } else {
                            ToastUtils.showToast(HostsManagerAct.this, R.string.a_);
                        }
                    }
                }).execute();
                break;
            }
            case R.id.d4: {
                // Reads the current hosts file on the main thread after the check; an empty text
                // shows toast ba, and anything else is shown in full as a message.
                new HostsManagerAct.ActivityCallbackTask(this, new AsyncAction<Void, Boolean>() {
                    @Override
                    public Boolean runInBackground(Void... params) {
                        return null;
                    }

                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            final String text = HostsController.readHostsFile(HostsManagerAct.this);
                            if (TextUtils.isEmpty(text)) {
                                ToastUtils.showToast(HostsManagerAct.this, R.string.ba);
                            } else {
                                ToastUtils.showMessage(HostsManagerAct.this, text);
                            }
                        } else {
                            ToastUtils.showToast(HostsManagerAct.this, R.string.a_);
                        }
                    }
                }).execute();
                break;
            }
            case R.id.d8: {
                // After the check, reads HostsController.getStatus(); when ʻ() is true, the text
                // from ʼ() goes to the status label, otherwise the text from ʽ() is shown as a
                // message.
                new HostsManagerAct.ActivityCallbackTask(this, new AsyncAction<Void, Boolean>() {
                    @Override
                    public Boolean runInBackground(Void... params) {
                        return null;
                    }

                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            final com.u2bd.u2bb.u2bb.u2bb_2 hostsResult = HostsController.getStatus();
                            if (hostsResult.ʻ()) {
                                binding.statusText.setText(hostsResult.ʼ());
                            } else {
                                if (!TextUtils.isEmpty(hostsResult.ʽ())) {
                                    ToastUtils.showMessage(HostsManagerAct.this, hostsResult.ʽ());
                                } else {
                                    ToastUtils.showMessage(HostsManagerAct.this, getString(R.string.aa, hostsResult.ʽ()));
                                }
                            }
                        } else {
                            ToastUtils.showToast(HostsManagerAct.this, R.string.a_);
                        }
                    }
                }).execute();
                break;
            }
            case R.id.cw:
                ActivityLauncher.openUrl(this, "https://raw.githubusercontent.com/example-user/ad-wars/master/hosts");
                break;
        }
    }

    /**
     * Does nothing when the status reports the hosts feature as unavailable. When the requested
     * direction is permitted, the switch is updated and an optional dialog offers a service
     * restart; when it is not permitted, only toast kj is shown.
     */
    private void setHostsEnabled(boolean enabled) {
        final HostsStatus hostsStatus = HostsHelper.getStatus();
        if (!hostsStatus.isAvailable()) {
            return;
        }

        // Enabling and disabling share the same dialog strings and the same restart action; only
        // the permission check and the hint flag differ.
        if (enabled) {
            if (hostsStatus.canEnable(this)) {
                binding.hostsSwitch.setChecked(true);
                hostsEnabled = true;
                if (hostsStatus.shouldShowEnableHint()) {
                    new AlertDialog.Builder(this).ʻ(R.string.bg)
                            .ʼ(getString(R.string.bf))
                            .ʻ(R.string.il, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    HostsController.restartService();
                                }
                            })
                            .ʼ(R.string.i_, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .ʼ().show();
                }
            } else {
                ToastUtils.showToast(this, R.string.kj);
            }
        } else {
            if (hostsStatus.canDisable(this)) {
                binding.hostsSwitch.setChecked(false);
                hostsEnabled = false;
                if (hostsStatus.shouldShowDisableHint()) {
                    new AlertDialog.Builder(this).ʻ(R.string.bg)
                            .ʼ(getString(R.string.bf))
                            .ʻ(R.string.il, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    HostsController.restartService();
                                }
                            })
                            .ʼ(R.string.i_, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .ʼ().show();
                }
            } else {
                ToastUtils.showToast(this, R.string.kj);
            }
        }
    }

    /**
     * Syncs the account on a worker thread, then starts the hosts download. The download is given
     * this activity as context, and the activity implements ActionCallback<LinkTarget>.
     */
    public void loadHostsData() {
        new AsyncJob<Boolean>() {
            @Override
            protected Boolean doInBackground() throws Exception {
                AccountApi.sync();
                return true;
            }

            @Override
            protected void onResult(Boolean result) throws Exception {
                HostsDownloader.downloadHosts(HostsManagerAct.this);
            }
        }.start();
    }

    @Override
    public void onSuccess(LinkTarget linkTarget) {
        // Converts the returned link target into a message through AppDatabase; an empty message
        // shows nothing.
        String result = AppDatabase.getLinkMessage(this, linkTarget);
        if (!TextUtils.isEmpty(result)) {
            ToastUtils.showMessage(this, result);
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        LogUtil.logInfo(errorInfo.toString());
        ToastUtils.showMessage(this, errorInfo.toString());
    }

    @Override
    public void onRefreshDone() {
        updateHostCounts();
        if (ptrLayout != null && ptrLayout.ʽ()) {
            ptrLayout.ʾ();
        }
    }

    /**
     * AppDatabase.refreshCounts runs first so that the two preference counts read next are
     * current. The total is derived as their sum: for example, 12 enabled and 3 disabled show 12
     * and 15.
     */
    private void updateHostCounts() {
        AppDatabase.refreshCounts();
        int enableCount = PrefsUtil.getInt("local_host_enable_count", 0);
        int disableCount = PrefsUtil.getInt("local_host_disable_count", 0);
        enabledCount.set(enableCount);
        totalCount.set(enableCount + disableCount);
    }

    /**
     * Maps a whitelist key to its domain matchers. writeHostsFile replaces the whole map on each
     * run, and isWhitelisted reads it; before the first write the map is empty and nothing is
     * whitelisted.
     */
    private Map<String, Set<DomainMatcher>> whitelistDomains = new HashMap<>(16);

    /**
     * Builds the private "hosts" file from enabled type-30 apps, writes a header and the localhost
     * entries, and adds each enabled app's rules under a "# appName" line. Duplicate rule lines
     * and whitelisted domains are skipped. After the file is closed, HostsController.applyHosts
     * supplies the result message.
     */
    private void writeHostsFile() {
        new AsyncJob<String>() {

            @Override
            protected void onPreExecute() {
                showLoadingIfAlive();
            }

            protected String doInBackground() throws Exception {
                List<AppInfo> appInfos = AppDatabase.getAppInfos(30, true);
                Set<String> addedRules = new HashSet<>();
                // With no apps, returns the b8 message before opening the file, so the previous
                // "hosts" file is left unchanged.
                if (appInfos.size() == 0) {
                    return getString(R.string.b8);
                }
                // This local set shadows the field of the same name, which is why the next line
                // writes to the field through HostsManagerAct.this; the set is used for exact
                // matches, and the map is used for pattern matches.
                Set<String> whitelistDomains = DomainStore.loadDomains("com.ixbevan.star.wars.domains.whitelist", 31);
                HostsManagerAct.this.whitelistDomains = DomainStore.loadMatchers("com.ixbevan.star.wars.domains.whitelist", 31);
                FileOutputStream fos = HostsManagerAct.this.openFileOutput("hosts", Context.MODE_PRIVATE);
                try {
                    String title = "# 大圣净化 替换成功 " + HostsConstants.NEWLINE;
                    fos.write((title + "# @" + com.u2bc.u2bb.u2bb.u2bd_2.ʻ() + HostsConstants.NEWLINE).getBytes());
                    // The localhost lines for IPv4 and IPv6 always come right after the header,
                    // before any app rules.
                    fos.write((HostsConstants.NEWLINE + "127.0.0.1 localhost" + HostsConstants.NEWLINE + "::1 localhost" + HostsConstants.NEWLINE).getBytes());
                    for (AppInfo appInfo : appInfos) {
                        if (appInfo.isEnabled()) {
                            fos.write(HostsConstants.NEWLINE_BYTES);
                            fos.write(("# " + appInfo.appName).getBytes());
                            fos.write(HostsConstants.NEWLINE_BYTES);
                            for (Rule rule : appInfo.rules) {
                                String ad = rule.ad;
                                // When ʿ returns exactly two pieces, only the first is kept; that
                                // value, passed through ʻ, is the domain used for the whitelist
                                // checks.
                                String[] comments = org.u2bb.u2bb.u2bb.u2bd_2.ʿ(ad, "#");
                                if (comments.length == 2) {
                                    ad = comments[0];
                                }
                                ad = org.u2bb.u2bb.u2bb.u2bd_2.ʻ(ad);
                                // Whitelist checks use the processed domain, while duplicate
                                // checks use the raw rule line. Two rules that differ only in text
                                // after the split are therefore both written.
                                if (whitelistDomains.contains(ad) || addedRules.contains(rule.ad)) {
                                    continue;
                                }
                                // The pattern lookup runs only when the matcher map has entries,
                                // so an empty whitelist costs nothing per rule.
                                if (HostsManagerAct.this.whitelistDomains.size() > 0 && isWhitelisted(ad)) {
                                    continue;
                                }
                                addedRules.add(rule.ad);
                                fos.write(rule.ad.getBytes());
                                fos.write(HostsConstants.NEWLINE.getBytes());
                            }
                        }
                    }
                } catch (IOException e) {
                    LogUtil.logError("HostsMngAct", "Exception on save to file ", e);
                    return getString(R.string.bc, e.getMessage());
                } finally {
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            LogUtil.logError("HostsMngAct", "Exception on flush and closing streams.", e);
                            return getString(R.string.bc, e.getMessage());
                        }
                    }
                }
                // An empty result from applyHosts leads onResult to show success toast b7; any
                // text is shown as the message.
                return HostsController.applyHosts(HostsManagerAct.this);
            }

            @Override
            protected void onResult(String result) throws Exception {
                if (!TextUtils.isEmpty(result)) {
                    ToastUtils.showMessage(HostsManagerAct.this, result);
                } else {
                    ToastUtils.showToast(HostsManagerAct.this, R.string.b7);
                }
                hideLoading();
            }
        }.execute(new Integer[0]);
    }

    /**
     * Collects the same enabled rules as writeHostsFile, skipping duplicates but not whitelisted
     * domains, and hands the text to AssistantUtils.saveToFile under the name "hosts". An empty
     * return keeps onResult silent, and onComplete always hides the loading view.
     */
    private void saveHostsToStorage() {
        new AsyncJob<String>() {
            @Override
            protected void onPreExecute() {
                showLoading();
            }

            protected String doInBackground() throws Exception {
                List<AppInfo> appInfos = AppDatabase.getAppInfos(30, true);
                Set<String> addedRules = new HashSet<>();
                if (appInfos.size() == 0) {
                    return getString(R.string.b8);
                }

                // Starts with 256 KiB of capacity so that large rule sets grow the buffer less
                // often.
                StringBuilder sbHosts = new StringBuilder(256 * 1024);

                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date lastUpdateDate = new Date();
                    // The header takes its time stamp from the first app's updateTime rather than
                    // the current clock.
                    String title = "# 大圣净化 替换成功 "
                            + HostsConstants.NEWLINE
                            + "# " + appInfos.get(0).updateTime + HostsConstants.NEWLINE;
                    sbHosts.append(title);
                    sbHosts.append(HostsConstants.NEWLINE + "127.0.0.1 localhost" + HostsConstants.NEWLINE + "::1 localhost" + HostsConstants.NEWLINE);
                    for (AppInfo appInfo : appInfos) {
                        if (appInfo.isEnabled()) {
                            // Each app's block is headed "# appName@packageName"; unlike
                            // writeHostsFile, no blank line is added before it.
                            sbHosts.append("# " + appInfo.appName + "@" + appInfo.packageName);
                            sbHosts.append(HostsConstants.NEWLINE);
                            for (Rule rule : appInfo.rules) {
                                if (addedRules.contains(rule.ad)) {
                                    continue;
                                }
                                addedRules.add(rule.ad);
                                sbHosts.append(rule.ad);
                                sbHosts.append(HostsConstants.NEWLINE);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logError("HostsMngAct", "Exception on save to file ", e);
                    return getString(R.string.bc, e.getMessage());
                }

                AssistantUtils.saveToFile(HostsManagerAct.this, "hosts", sbHosts.toString());
                return "";
            }

            @Override
            protected void onResult(String result) throws Exception {
                if (!TextUtils.isEmpty(result)) {
                    ToastUtils.showMessage(HostsManagerAct.this, result);
                }
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        }.execute(new Integer[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 72, the import picker, is handled, and only when the user actually
        // picked a document.
        if (resultCode == RESULT_OK && requestCode == 72) {
            final Uri uri = data.getData();
            new AsyncJob<String>() {
                @Override
                protected void onPreExecute() {
                    showLoading();
                }

                protected String doInBackground() throws Exception {
                    // Reads the whole document into memory in 1 KiB chunks. A null stream or any
                    // exception yields null, which onResult reports as toast kj.
                    try (InputStream inputStream = HostsManagerAct.this.getContentResolver().openInputStream(uri)) {
                        if (inputStream != null) {
                            byte[] buffer = new byte[1024];
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(inputStream.available());
                            int len;
                            while ((len = inputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, len);
                            }

                            // ByteArrayOutputStream.toString() decodes the bytes with the platform
                            // default charset.
                            return outputStream.toString();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onResult(String content) throws Exception {
                    if (!TextUtils.isEmpty(content)) {
                        if (!(content.contains("127.0.0.1") || content.contains("::1"))) {
                            ToastUtils.showToast(HostsManagerAct.this, R.string.e0);
                            dismissLoading();
                            return;
                        }

                        // The loading view stays up here, and importHosts hides it when it
                        // finishes or fails.
                        importHosts(content);
                    } else {
                        ToastUtils.showToast(HostsManagerAct.this, R.string.kj);
                        dismissLoading();
                    }
                }

                @Override
                public void onError(Exception exp) {
                    if (exp != null && !TextUtils.isEmpty(exp.getMessage())) {
                        ToastUtils.showMessage(HostsManagerAct.this, exp.getMessage());
                    } else {
                        ToastUtils.showToast(HostsManagerAct.this, R.string.kj);
                    }
                    dismissLoading();
                }

                @Override
                public void onComplete() {
                }

            }.execute(new Integer[0]);

        }
    }

    /**
     * Turns each usable line of the text into an enabled type-30 rule under the package
     * "com.ixbevan.star.wars.hosts". If that category is missing, it is created first. The rules are
     * then inserted through a DatabaseHelper task, and the number of parsed lines is shown through
     * string vz.
     */
    public void importHosts(final String result) {
        new AsyncJob<Integer>() {
            protected Integer doInBackground() throws Exception {
                String content = result;
                // CRLF endings are normalised to LF before splitting, but a file that uses only CR
                // endings stays a single line.
                if (content.contains("\r\n")) {
                    content = result.replace("\r\n", "\n");
                }

                String[] lines = content.split("\n");
                final List<Rule> list = new ArrayList<>();
                AppInfo hostsInfo = AppDatabase.getAppInfo("com.ixbevan.star.wars.hosts", 30);
                if (hostsInfo == null) {
                    hostsInfo = new AppInfo();
                    hostsInfo.packageName = "com.ixbevan.star.wars.hosts";
                    hostsInfo.appName = "默认 hosts 分类";
                    hostsInfo.ruleType = 30;
                    AppDatabase.saveAppInfo(hostsInfo);
                }

                Rule r;
                for (String line : lines) {
                    if (TextUtils.isEmpty(line)
                            || line.startsWith("#")
                            || line.contains("localhost")) {
                        continue;
                    }
                    r = new Rule();
                    r.pkg = "com.ixbevan.star.wars.hosts";
                    r.name = "默认 hosts 分类";
                    r.ruleType = 30;
                    // The whole line, address included, is stored as the rule text, which matches
                    // how writeHostsFile writes rule.ad back out unchanged.
                    r.ad = line;
                    r.isEnable = true;
                    list.add(r);
                }

                if (list.size() > 0) {
                    DatabaseHelper.getInstance().runTask(new DatabaseTask() {
                        @Override
                        public Object run() {
                            for (Rule r : list) {
                                RuleStore.insertRule(r);
                            }
                            return true;
                        }
                    });
                }
                // Returns the number of lines parsed into rules, not a count confirmed by
                // insertRule.
                return list.size();
            }

            @Override
            protected void onResult(Integer successCount) throws Exception {
                hideLoading();
                ToastUtils.showMessage(HostsManagerAct.this, getString(R.string.vz, successCount));
            }

            @Override
            public void onError(Exception exp) {
                hideLoading();
            }

            @Override
            public void onComplete() {
            }
        }.start();
    }

    /**
     * Below API 23, storage access is granted at install time, so the method returns true. On
     * newer versions it returns true only if the permission is already held; otherwise it starts
     * the request with code 6699 and returns false at once.
     */
    @TargetApi(23)
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(storagePermissions[0])
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, storagePermissions, 6699);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores the request code and looks only at the first grant result, resuming the export
        // only when pendingAction is 1.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingAction == 1) {
                    pendingAction = 0;
                    ToastUtils.showMessage(this, "授权成功...");
                    saveHostsToStorage();
                }
            }
        }
    }

    /**
     * Looks up the matcher set for the processed host itself. If there is none, it tries the
     * suffixes from splitDomainSuffixes, shortest first, and stops at the first suffix that has an
     * entry. It returns true if any matcher in that one set matches the host.
     */
    public boolean isWhitelisted(String host) {
        host = org.u2bb.u2bb.u2bb.u2bd_2.ˆ(host, "127.0.0.1");
        Set<DomainMatcher> matchers = whitelistDomains.get(host);
        if (matchers == null) {
            List<String> suffixes = splitDomainSuffixes(host);
            int size = suffixes.size();
            if (size > 0) {
                // Walks the suffixes from the end of the list: for "ads.example.com", it tries
                // "example.com" before "ads.example.com".
                for (int i = size - 1; i >= 0; i--) {
                    matchers = whitelistDomains.get(suffixes.get(i));
                    if (matchers != null) {
                        break;
                    }
                }
            }
        }

        if (matchers != null && matchers.size() > 0) {
            for (DomainMatcher domainMatcher : matchers) {
                if (domainMatcher.matches(host)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds the host's dotted suffixes, shortest last, from at most its last five labels.
     * "a.b.c.d.e.f" gives "b.c.d.e.f", "c.d.e.f", "d.e.f" and "e.f"; a host with two labels or
     * fewer is returned as the only entry.
     */
    private List<String> splitDomainSuffixes(String host) {
        List<String> results = new ArrayList<>();
        String[] splits = host.split("\\.");
        int len = splits.length;
        // 至少是三级域名
        if (len > 2) {
            int maxLen = Math.min(len, 5);
            // maxLen - 1 suffixes are produced, so the single last label, such as "com", is never
            // a lookup key.
            for (int i = 0; i < maxLen - 1; i++) {
                StringBuilder sb = new StringBuilder(splits[len - maxLen + i]);
                for (int ii = len - maxLen + i + 1; ii < len; ii++) {
                    sb.append(".").append(splits[ii]);
                }
                results.add(sb.toString());
            }
        } else {
            results.add(host);
        }

        return results;
    }

    // Runs a background check and passes its result to the callback while the activity is still alive.
    public static class ActivityCallbackTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * A weak reference keeps a running task from holding a closed activity in memory.
         */
        private WeakReference<Activity> activityRef;
        private AsyncAction<Void, Boolean> callback;

        public ActivityCallbackTask(Activity activity, AsyncAction<Void, Boolean> callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return checkInBackground(params);
        }

        protected Boolean checkInBackground(Void... params) {
            // This check alone decides the Boolean that every caller's onResult receives.
            return com.u2bd.u2bb.u2bb.u2bc_2.u2c9.ʼ();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            notifyResult(result);
        }

        protected void notifyResult(Boolean result) {
            Activity activity = activityRef.get();
            // Skips the callback when the activity has been collected or is finishing, so dialogs
            // and toasts are never raised on a dead screen.
            if (activity == null) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }

            callback.onResult(result);
        }
    }

    /**
     * As an inner class, this task can read and write the activity's fields directly; it fetches
     * HostsHelper status on a worker thread and applies it on the main thread.
     */
    private class LoadHostsStateTask extends AsyncTask<Void, Void, HostsStatus> {
        @Override
        protected HostsStatus doInBackground(Void... voids) {
            return loadState(voids);
        }

        protected HostsStatus loadState(Void... params) {
            return HostsHelper.getStatus();
        }

        @Override
        protected void onPostExecute(HostsStatus status) {
            applyState(status);
        }

        protected void applyState(HostsStatus status) {
            // stateLayout is null when initView left early for a logged-out user, so this check
            // also covers that path.
            if (isFinishing()) {
                return;
            }

            if (stateLayout == null) {
                return;
            }

            // Shows the state row only when hosts are available and syncs both hostsEnabled and
            // the switch. If isHostsEnabled throws, the exception is printed and the previous
            // values stay.
            if (status.isAvailable()) {
                stateLayout.setVisibility(View.VISIBLE);
                try {
                    hostsEnabled = status.isHostsEnabled(HostsManagerAct.this);
                    binding.hostsSwitch.setChecked(hostsEnabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                stateLayout.setVisibility(View.GONE);
            }
        }
    }
}
