/*
 * Edits one path-replacement rule for an app and applies it to storage. The AppRule and an
 * optional AdRuleInfo arrive as serializable intent extras. The rule's adKey becomes the edited
 * content, the radio group sets actionType to 1, 2 or 3, and a file picked through
 * FileManagerActivity overwrites the content with that file's path. Save and pick each check the
 * "sp_replace_opeb_key" preference, then request write-storage permission and record the step in
 * pendingAction so that onRequestPermissionsResult can resume it. applyReplaceRules validates the
 * content as one path or a batch, runs RuleManager.createFile, createDirectory or lockDirectory
 * for each action type, saves the rules and finishes with RESULT_OK.
 */
package com.lorrivex.sunflower.none.ui.replaces;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.lorrivex.findcatalog.FileInfo;
import com.lorrivex.findcatalog.FileManagerActivity;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.xp.model.ReplaceInfo;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.util.ArrayList;
import java.util.List;

import app.adsettings.ExportDialogBinding;
import app.db.AppRuleDao;
import app.db.ResultListener;
import app.db.RuleTableDao;

import paths.PathUtils;
import clip.RuleManager;
import task.BackgroundTask;

public class ReplaceRuleAct extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Holds a single permission, so checkStoragePermission reads index 0 and the result callback
     * reads grantResults[0].
     */
    private final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Step to resume once permission is granted: 0 none, 1 applyReplaceRules, 2
     * applyRulesViaXposed, 3 onPickFile.
     */
    protected int pendingAction = 0;

    private AppRule appInfo;
    private ExportDialogBinding binding;
    private AdRuleInfo rule;

    /**
     * Returns silently when the preference is off; otherwise it keeps a progress dialog up until
     * AppRuleDao.replaceRules reports, then toasts the success or failure message.
     */
    private void applyRulesViaXposed() {
        boolean permission = app.common.PrefsHelper.getBoolean("sp_replace_opeb_key", info.AppInfo.isDefaultEnabled());
        if (!permission) return;
        showProgressDialog();

        AppRuleDao.replaceRules(new ResultListener() {
            @Override
            public void onComplete(BackgroundTask task, boolean success, String r) {
                dismissProgressDialog();
                if (success) {
                    app.common.ToastUtils.show(ReplaceRuleAct.this, "替换成功~");
                } else {
                    app.common.ToastUtils.show(ReplaceRuleAct.this, "替换失败，去单个应用手动删除文件，再执行替换即可~");
                }
            }
        });
    }

    //目录管理替换
    private void applyReplaceRules() {
        // The preference is checked again here because this method can also run from the
        // permission callback, after the switch may have changed.
        if (!app.common.PrefsHelper.getBoolean("sp_replace_opeb_key", info.AppInfo.isDefaultEnabled())) {
            app.common.ToastUtils.showRes(ReplaceRuleAct.this, R.string.app_replace_rules_tips);
            return;
        }
        if (ReplaceInfo.isMultiple(appInfo.content)) {
            //批量
            List<ReplaceInfo> replaceInfoList = ReplaceInfo.parseList(appInfo.content);
            if (replaceInfoList == null || replaceInfoList.size() == 0) {
                app.common.ToastUtils.show(this, "替换目录格式不对");
                return;
            }
            // In batch mode each rule keeps the action type parsed for its own entry; the radio
            // selection is not applied.
            appInfo.rules = new ArrayList<>();
            boolean result = true;
            for (ReplaceInfo replaceInfo : replaceInfoList) {
                appInfo.rules.add(new AdRuleInfo(appInfo.packageName, replaceInfo));
            }

            // Every entry is validated before any file is touched, so one bad path aborts the
            // batch with nothing changed.
            for (ReplaceInfo replaceInfo : replaceInfoList) {
                if (!PathUtils.isFilePath(replaceInfo.path)) {
                    app.common.ToastUtils.show(this, "不是文件的目录格式 -> " + replaceInfo.path);
                    return;
                }
                if (PathUtils.isRootOrParentRoot(replaceInfo.path, this)) {
                    app.common.ToastUtils.show(this, "不支持 根目录/父级根目录 替换 -> " + replaceInfo.path);
                    return;
                }
                if (!replaceInfo.isValid()) {
                    app.common.ToastUtils.show(this, "文件路径格式不对~");
                    return;
                }
            }

            // The result is ANDed and the loop stops at the first failure; with entries of type 1,
            // 2 and 3 where the second fails, only the first is applied. Entries of any other type
            // are skipped and do not affect the result.
            for (ReplaceInfo replaceInfo : replaceInfoList) {
                switch (replaceInfo.at) {
                    case 1:
                        result &= RuleManager.createFile(replaceInfo.path, true, this);
                        break;
                    case 2:
                        result &= RuleManager.createDirectory(replaceInfo.path, true, this);
                        break;
                    case 3:
                        result &= RuleManager.lockDirectory(replaceInfo.path, true, this);
                        break;
                }
                if (!result) {
                    break;
                }
            }
            if (result) {
                app.common.ToastUtils.show(this, "替换成功~");
            } else {
                app.common.ToastUtils.show(this, "替换失败，去单个应用手动删除文件，再执行替换即可~");
            }
            // The rules are saved and the screen is closed with RESULT_OK whether or not every
            // change succeeded.
            RuleTableDao.saveRules(appInfo.rules);
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        // Content that is a root directory is rejected before parsing.
        if (ReplaceInfo.isRootDir(appInfo.content)) {
            app.common.ToastUtils.showRes(this, R.string.replace_dir_is_root);
            return;
        }

        ReplaceInfo replaceInfo = ReplaceInfo.parse(appInfo.content);
        if (replaceInfo == null || !replaceInfo.isValid()) {
            app.common.ToastUtils.show(ReplaceRuleAct.this, "替换目录格式不对");
            return;
        }
        if (!PathUtils.isFilePath(replaceInfo.path)) {
            app.common.ToastUtils.show(this, "不是文件的目录格式 -> " + replaceInfo.path);
            return;
        }
        if (PathUtils.isRootOrParentRoot(replaceInfo.path, this)) {
            app.common.ToastUtils.show(this, "不支持 根目录/父级根目录 替换 -> " + replaceInfo.path);
            return;
        }
        // A single path takes its action type from the radio selection, overriding any parsed
        // value, and keeps the rule's localRemark.
        replaceInfo.at = rule.actionType;
        appInfo.rules = new ArrayList<>();
        AdRuleInfo ruleInfo = new AdRuleInfo(appInfo.packageName, replaceInfo);
        ruleInfo.localRemark=rule.localRemark;
        appInfo.rules.add(ruleInfo);

        // Only types 1 to 3 proceed; in any other case nothing is saved, because the return comes
        // before saveRules.
        if (replaceInfo.at != 1 && replaceInfo.at != 2 && replaceInfo.at != 3) {
            app.common.ToastUtils.show(this, "需要选择替换方式");
            return;
        }

        // Validity is checked again now that at holds the chosen action type.
        if (!replaceInfo.isValid()) {
            app.common.ToastUtils.show(ReplaceRuleAct.this, "文件路径格式不对~");
            return;
        }

        // With result starting at true, the final value is simply the outcome of the one
        // RuleManager call.
        boolean result = true;
        switch (replaceInfo.at) {
            case 1:
                result &= RuleManager.createFile(replaceInfo.path, true, this);
                break;
            case 2:
                result &= RuleManager.createDirectory(replaceInfo.path, true, this);
                break;
            case 3:
                result &= RuleManager.lockDirectory(replaceInfo.path, true, this);
                break;
        }
        if (result) {
            app.common.ToastUtils.show(this, "替换成功~");
        } else {
            app.common.ToastUtils.show(this, "替换失败，去单个应用手动删除文件，再执行替换即可~");
        }
        RuleTableDao.saveRules(appInfo.rules);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Radio check fires onCheckedChanged, which was registered first in initLayout, and it writes
     * the same value back; an actionType outside 1 to 3 leaves no button checked.
     */
    private void checkActionRadio() {
        if (rule.actionType == 1) {
            binding.skipGroup.check(R.id.rb_dir_to_file);
        }else if (rule.actionType == 2) {
            binding.skipGroup.check(R.id.rb_file_to_dir);
        }else if (rule.actionType == 3) {
            binding.skipGroup.check(R.id.rb_chmod_to_dir);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the three buttons leave actionType unchanged.
        switch (checkedId) {
            case R.id.rb_dir_to_file:
                rule.actionType = 1;
                break;
            case R.id.rb_file_to_dir:
                rule.actionType = 2;
                break;
            case R.id.rb_chmod_to_dir:
                rule.actionType = 3;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick:
                if (!app.common.PrefsHelper.getBoolean("sp_replace_opeb_key", info.AppInfo.isDefaultEnabled())) {
                    app.common.ToastUtils.showRes(this, R.string.app_replace_rules_tips);
                    return;
                }
                // Set before the permission check so that, if a prompt is shown,
                // onRequestPermissionsResult can open the picker afterwards.
                pendingAction = 3;
                if (checkStoragePermission()) {
                    onPickFile();
                }
                break;
            case R.id.btn_save:
                if (!app.common.PrefsHelper.getBoolean("sp_replace_opeb_key", info.AppInfo.isDefaultEnabled())) {
                    app.common.ToastUtils.showRes(this, R.string.app_replace_rules_tips);
                    return;
                }
                // Empty or null content stops the save before any permission prompt appears.
                if (TextUtils.isEmpty(appInfo.content)) {
                    app.common.ToastUtils.showRes(this, R.string.replace_dir_is_empty);
                    return;
                }
                pendingAction = 1;
                if (checkStoragePermission()) {
                    applyReplaceRules();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial nothing runs and pendingAction keeps its value.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                applyReplaceRules();
                pendingAction = 0;
            } else if (pendingAction == 2) {
                applyRulesViaXposed();
                pendingAction = 0;
            } else if (pendingAction == 3) {
                pendingAction = 3;
                onPickFile();
                pendingAction = 0;
            }
        }
    }

    @Override
    public String getAppName() {
        // Falls back to the fixed title while appInfo is null or has no name.
        return  appInfo != null && !TextUtils.isEmpty(appInfo.appName) ? appInfo.appName : getString(R.string.wu_kong_replace_name);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A failed cast or read leaves the field null: a missing app closes the screen below,
            // and a missing rule is replaced by a new one.
            try {
                appInfo = (AppRule) intent.getSerializableExtra("app");
                rule = (AdRuleInfo) intent.getSerializableExtra("rule");
            } catch (Exception ex) {

            }
        }
        if (appInfo == null || TextUtils.isEmpty(appInfo.packageName)) {
            app.common.ToastUtils.showRes(this, R.string.ad_app_info_is_empty);
            finish();
            return;
        }

        // A new rule inherits the app's package and rule type, so the rules saved later belong to
        // this app.
        if (rule==null) {
            rule=new AdRuleInfo();
            rule.pkg = appInfo.packageName;
            rule.ruleType=appInfo.ruleType;
        }
        // Content starts as the rule's adKey, which can be null; the empty check in onClick stops
        // a save in that case.
        appInfo.content=rule.adKey;;
        // The layout is only inflated once the app check has passed, because the finish path
        // returns before this point.
        binding = DataBindingUtil.setContentView(this, R.layout.act_replace_rule);
        binding.pickButton.setOnClickListener(this);
        binding.skipGroup.setOnCheckedChangeListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.setNote(appInfo);
        binding.setRecord(rule);
        checkActionRadio();
    }

    /**
     * Returns true only when permission is already granted; otherwise it starts the request and
     * the caller waits for onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkStoragePermission() {
        if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, permissions, 6699);
            return false;
        }
    }

    public void onPickFile() {
        // Request code 76 is the one onActivityResult accepts.
        FileManagerActivity.start(this, appInfo.packageName, R.style.AppThemeLight, 0, 76);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the picker is cancelled; if several files come back, only the first
        // path is used.
        List<FileInfo> files = data == null ? null : data.<FileInfo>getParcelableArrayListExtra("files");
        if (requestCode == 76 && resultCode == Activity.RESULT_OK && files != null && !files.isEmpty()) {
            appInfo.content = files.get(0).path;
            binding.setNote(appInfo);
        }
    }

}
