/*
 * Shows how many rules are stored locally and the time of the newest server backup, and lets the
 * user upload the local rules or restore the server's rules. loadRecords reads each rule category
 * from the local DAOs in a background task and counts the rules. It then requests the backup list
 * and copies the count and the built RuleConfig into localRecordCount and rules on the main
 * thread. backup sends that cached RuleConfig to the server as Gson JSON and reloads the records
 * when it succeeds. recover downloads the server rules, counts them, and applies them only after
 * the user confirms a dialog.
 */
package com.lorrivex.sunflower.none.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorrivex.sunflower.assistant.model.AdRule;
import com.lorrivex.sunflower.assistant.model.RuleConfig;
import com.lorrivex.sunflower.assistant.model.RuleShareInfo;
import com.lorrivex.sunflower.assistant.utils.RuleSyncHelper;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AppRule;

import in.srain.cube.views.ptr.PtrFrameLayout;

import me.app.skip.model.SkipRule;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountStore;
import binding.LoadState;
import app.db.AppRuleDao;
import app.db.RuleDao;
import handler.RefreshHandler;
import header.PtrHeaderView;
import com.google.gson.Gson;
import api.ApiResult;
import model.BackupBundle;
import model.BackupFile;
import model.RulesResult;
import api.ApiErrors;
import download.HostsDownloader;
import task.BackgroundTask;
import theme.ThemeUtil;
import app.common.ToastUtils;
import util.DensityUtil;

/**
 * Backup rules
 */
public class BackupRulesAct extends BaseActivity implements View.OnClickListener {


    /**
     * Pull-to-refresh container: each pull runs loadRecords, and every load ends its refresh in
     * onFinally.
     */
    private PtrFrameLayout ptrFrame;
    private TextView localRecordView;
    private TextView backupRecordView;
    private LinearLayout backupContainer;
    /**
     * Holds the count from the last load. It stays 0 until a load publishes it, so before then the
     * backup button only shows the empty-rules toast.
     */
    private int localRecordCount = 0;
    /**
     * Set from the first entry of the fetched backup list. A fetch that returns no entries leaves
     * the previous value in place.
     */
    private BackupFile backupInfo;
    /**
     * The RuleConfig built by the last load. backup serialises exactly this object, so it holds
     * nothing until a load has assigned it.
     */
    private RuleConfig rules;

    @Override
    public void onClick(View v) {
        // Only backup is gated on the cached local count, because recovery reads its rules from
        // the server.
        switch (v.getId()) {
            case R.id.btn_backup:
                if (localRecordCount > 0) {
                    backup();
                } else {
                    ToastUtils.showToast(this, R.string.rule_is_empty);
                }

                break;
            case R.id.btn_recovery:
                recover();
                break;
        }
    }

    /**
     * Sends the cached rules as JSON through HostsDownloader.postRules. The loading indicator is
     * dismissed in onFinally whether the call returns or throws.
     */
    private void backup() {
        showLoading();

        new BackgroundTask<ApiResult>() {

            @Override
            public void onFinally() {
                dismissProgressDialog();
            }

            @Override
            protected ApiResult doInBackground() throws Exception {
                String json = new Gson().toJson(rules);
                return HostsDownloader.postRules(json);
            }

            @Override
            protected void onSuccess(ApiResult result) throws Exception {
                // A null result and an unsuccessful result both take the error path. The message
                // is filled in from ApiErrors only when a result object exists.
                if (result != null && result.isSuccess()) {
                    ToastUtils.showToast(BackupRulesAct.this, "备份成功");
                    // Reloads so the backup time shown on screen reflects the upload just made.
                    loadRecords();
                } else {
                    if (result != null) {
                        result.msgInfo = ApiErrors.getErrorMessage(result);
                    }
                    showResponseErrorWithMsg(result);
                }
            }
        }.execute();
    }

    /**
     * Downloads the full server rule set and counts it, and changes nothing locally until the user
     * confirms.
     */
    private void recover() {
        showLoading();

        new BackgroundTask<RulesResult>() {

            @Override
            public void onFinally() {
                dismissProgressDialog();
            }

            @Override
            protected RulesResult doInBackground() throws Exception {
                return HostsDownloader.fetchRules();
            }

            @Override
            protected void onSuccess(RulesResult rulesResult) throws Exception {
                if (rulesResult != null && rulesResult.isSuccess()) {
                    final RuleConfig ruleConfig = rulesResult.allRules;
                    // Sums nine categories and treats a null list as 0. For example, 3 baJie rules
                    // and 2 urls with every other list null gives 5, which is formatted into the
                    // dialog message.
                    int totalCount = 0;
                    if (ruleConfig != null) {
                        totalCount += ruleConfig.baJie == null ? 0 : ruleConfig.baJie.size();
                        totalCount += ruleConfig.tasks == null ? 0 : ruleConfig.tasks.size();
                        totalCount += ruleConfig.wuKong == null ? 0 : ruleConfig.wuKong.size();
                        totalCount += ruleConfig.replaces == null ? 0 : ruleConfig.replaces.size();
                        totalCount += ruleConfig.urls == null ? 0 : ruleConfig.urls.size();
                        totalCount += ruleConfig.blockViews == null ? 0 : ruleConfig.blockViews.size();
                        totalCount += ruleConfig.blockCmps == null ? 0 : ruleConfig.blockCmps.size();
                        totalCount += ruleConfig.thirdPartyHosts == null ? 0 : ruleConfig.thirdPartyHosts.size();
                        totalCount += ruleConfig.whitelistHosts == null ? 0 : ruleConfig.whitelistHosts.size();
                    }

                    // A missing config, or one whose lists are all empty, ends here with a toast
                    // and no dialog.
                    if (totalCount == 0) {
                        ToastUtils.showToast(BackupRulesAct.this, R.string.rule_is_empty);
                        return;
                    }

                    // The dialog is not cancelable, so it closes only through one of its two
                    // buttons.
                    new AlertDialog.Builder(BackupRulesAct.this).setCancelable(false)
                            .setMessage(getString(R.string.import_all_rules, totalCount))
                            .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Applies the downloaded config before syncing, so the sync
                                    // runs on the newly applied rules.
                                    RuleSyncHelper.applyOpenRules(BackupRulesAct.this, ruleConfig);
                                    RuleSyncHelper.syncActiveRules();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    if (rulesResult != null) {
                        rulesResult.msgInfo = ApiErrors.getErrorMessage(rulesResult);
                    }
                    showResponseErrorWithMsg(rulesResult);
                }
            }
        }.execute();
    }

    /**
     * Runs all DAO reads and the backup-list request off the main thread. The results are held in
     * the task's own fields and copied into the activity in onSuccess or onError.
     */
    private void loadRecords() {
        new BackgroundTask<Boolean>() {
            // These task-local copies let the activity fields be written only from the main-thread
            // callbacks.
            private int loadedCount;
            private RuleConfig loadedRules;

            @Override
            public void onFinally() {
                // Ends the pull animation and closes the progress dialog whether the load
                // succeeded or failed.
                ptrFrame.refreshComplete();
                dismissProgressDialog();
            }

            @Override
            public void onError(Exception error) {
                // The local rules stay usable for backup() when only the backup list failed.
                localRecordCount = loadedCount;
                rules = loadedRules;
            }

            @Override
            protected Boolean doInBackground() throws Exception {
                // Counted locally, because every category below adds to this count; the field is
                // only updated on the main thread in onSuccess.
                int localRecordCount = 0;
                RuleConfig adRule = new RuleConfig();

                // Of the rules loaded with code 1, only those whose isAdRule is true are kept,
                // each wrapped as an AdRule with 0 as its second argument.
                List<AppRule> adRuleList = AppRuleDao.loadAppRulesOrdered(1);
                List<AdRule> adRules = new ArrayList<>();
                for (AppRule rule : adRuleList) {
                    if (rule.isAdRule()) {
                        adRules.add(new AdRule(rule, 0));
                    }
                }
                adRule.baJie = adRules;
                localRecordCount += adRules.size();

                // Unlike baJie, tasks is assigned only when this load returns a non-empty list.
                List<SkipRule> appRuleSkip = AppRuleDao.loadSkipRules(1111);
                if (appRuleSkip.size() > 0) {
                    adRule.tasks = appRuleSkip;
                    localRecordCount += appRuleSkip.size();
                }

                // The loads with codes 4, 10, 20, 11, 14 and 15 share one pattern: they keep only
                // enabled rules and assign a new list even when it is empty.
                List<AppRule> proxyRuleList = AppRuleDao.loadAppRulesOrdered(4);
                List<AdRule> proxyRules = new ArrayList<>();
                for (AppRule rule : proxyRuleList) {
                    if (rule.isEnabled()) {
                        proxyRules.add(new AdRule(rule));
                    }
                }
                adRule.proxy = proxyRules;
                localRecordCount += proxyRules.size();

                List<AppRule> wukongRuleList = AppRuleDao.loadAppRulesOrdered(10);
                List<RuleShareInfo> wuKongRules = new ArrayList<>();
                for (AppRule rule : wukongRuleList) {
                    if (rule.isEnabled()) {
                        wuKongRules.add(new RuleShareInfo(rule));
                    }
                }

                adRule.wuKong = wuKongRules;

                localRecordCount += wuKongRules.size();


                List<AppRule> replaceAppRule = AppRuleDao.loadAppRulesOrdered(20);
                List<RuleShareInfo> replaceRules = new ArrayList<>();
                for (AppRule rule : replaceAppRule) {
                    if (rule.isEnabled()) {
                        replaceRules.add(new RuleShareInfo(rule));
                    }
                }

                adRule.replaces = replaceRules;

                localRecordCount += replaceRules.size();

                List<AppRule> urlAppRule = AppRuleDao.loadAppRulesOrdered(11);
                List<RuleShareInfo> urlRules = new ArrayList<>();
                for (AppRule rule : urlAppRule) {
                    if (rule.isEnabled()) {
                        urlRules.add(new RuleShareInfo(rule));
                    }
                }

                adRule.urls = urlRules;
                localRecordCount += urlRules.size();


                List<AppRule> blockViewAppRule = AppRuleDao.loadAppRulesOrdered(14);
                List<RuleShareInfo> blockViewRules = new ArrayList<>();
                for (AppRule rule : blockViewAppRule) {
                    if (rule.isEnabled()) {
                        blockViewRules.add(new RuleShareInfo(rule));
                    }
                }
                adRule.blockViews = blockViewRules;
                localRecordCount += blockViewRules.size();


                List<AppRule> blockCmpAppRule = AppRuleDao.loadAppRulesOrdered(15);
                List<RuleShareInfo> blockCmpRules = new ArrayList<>();
                for (AppRule rule : blockCmpAppRule) {
                    if (rule.isEnabled()) {
                        blockCmpRules.add(new RuleShareInfo(rule));
                    }
                }

                adRule.blockCmps = blockCmpRules;
                localRecordCount += blockCmpRules.size();


                // The HTTP rules are null-checked and, like tasks, set and counted only when
                // non-empty.
                List<AppRule> httpRules = AppRuleDao.loadHttpRules(30);
                if (httpRules != null && !httpRules.isEmpty()) {
                    adRule.thirdPartyHosts = httpRules;
                    localRecordCount += httpRules.size();
                }

                // The whitelist comes from RuleDao under a fixed key with code 31, as a raw List,
                // and is set only when non-empty.
                List whitelistRules = RuleDao.listRules("com.ixbevan.star.wars.domains.whitelist", 31);
                if (whitelistRules != null && !whitelistRules.isEmpty()) {
                    adRule.whitelistHosts = whitelistRules;
                    localRecordCount += whitelistRules.size();
                }

                // Published for backup() on the main thread in onSuccess, together with the count.
                loadedCount = localRecordCount;
                loadedRules = adRule;

                // The backup list is fetched after the local results are saved, so a failure here
                // still leaves loadedCount and loadedRules for onError to publish.
                BackupBundle bundle = HostsDownloader.fetchBackups();
                if (bundle != null && bundle.backups != null && bundle.backups.size() > 0) {
                    // Only the first entry of the list is used.
                    backupInfo = bundle.backups.get(0);
                }

                // onSuccess ignores this return value.
                return true;
            }

            @Override
            protected void onSuccess(Boolean localRecord) throws Exception {
                localRecordCount = loadedCount;
                rules = loadedRules;
                // For example, 12 local rules formats rules_local_record_0 with 12.
                localRecordView.setText(getString(R.string.rules_local_record_0, localRecordCount));
                // The backup row is shown only when a backup entry is known, with its
                // lastModifyTime as the text argument.
                if (backupInfo != null) {
                    backupRecordView.setText(getString(R.string.rules_backup_record_0, backupInfo.lastModifyTime));
                    backupContainer.setVisibility(View.VISIBLE);
                } else {
                    backupContainer.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_data_backup);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // The check runs before setContentView, so an account that is not activated never builds
        // the views. The toast text is a string resource decoded from Base64 over its UTF-8 bytes.
        if (!AccountStore.isActivated()) {
            ToastUtils.showToast(this, new String(Base64.decode(getString(R.string.ad_gone_active).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)));
            finish();
            return;
        }

        setContentView(R.layout.act_rules_backup);


        ptrFrame = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);

        localRecordView = (TextView) findViewById(R.id.tv_local_record);
        backupContainer = (LinearLayout) findViewById(R.id.backup_container);
        backupRecordView = (TextView) findViewById(R.id.tv_backup_record_0);
        findViewById(R.id.btn_backup).setOnClickListener(this);
        findViewById(R.id.btn_recovery).setOnClickListener(this);

        PtrHeaderView frameLayout = new PtrHeaderView(this);
        frameLayout.setColorSchemeColors(new int[]{ThemeUtil.getThemeColor(this, R.attr.colorAccent)});
        // The values -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants, giving a header as
        // wide as the frame and as tall as its content.
        frameLayout.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        frameLayout.setPadding(0, DensityUtil.dpToPx(15.0F), 0, DensityUtil.dpToPx(10.0F));
        // The header and frame are linked both ways: the header gets the frame, and the frame
        // registers the header as a UI handler so the header follows the pull.
        frameLayout.setPtrFrameLayout(ptrFrame);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(frameLayout);
        ptrFrame.addPtrUIHandler(frameLayout);
        ptrFrame.setEnabledNextPtrAtOnce(true);
        ptrFrame.setPtrHandler(new RefreshHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadRecords();
            }
        });

        // The delayed progress dialog covers the first load, and loadRecords dismisses it in
        // onFinally.
        showDelayedProgressDialog(LoadState.LOADING);

        // The first load takes the same path as a pull-to-refresh.
        loadRecords();
    }
}
