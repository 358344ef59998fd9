/*
 * An Android screen for editing a per-app rule that replaces a storage path with an empty file or
 * an empty directory. It reads the app and an optional existing rule from the intent, binds both
 * to the layout, and lets a radio group choose the action type. On save it checks folder access on
 * Android 11 and later, then the runtime write permission, then validates the path. It applies the
 * change on disk and stores the rule only when that succeeds. pendingAction keeps the save step
 * pending while the permission prompt is open, so onRequestPermissionsResult can resume it.
 */
package com.lorrivex.sunflower.none.ui.bjdir;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.xp.model.ReplaceInfo;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.model.AdRuleInfo;
import com.ixbevan.star.wars.model.AppRule;

import java.io.File;
import java.util.Date;

import app.db.RuleTableDao;

import app.adsettings.RuleEditBinding2;

import paths.PathUtils;

import clip.StorageUtils;

import text.StringUtils;

import app.common.ToastUtils;

public class DirRuleAct extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private RuleEditBinding2 binding;
    private AppRule appInfo;
    private AdRuleInfo rule;
    protected int pendingAction = 0; // 待执行的动作

    @Override
    public String getAppName() {
        // The title falls back to a string resource when no app was passed or its name is empty.
        return appInfo != null && !TextUtils.isEmpty(appInfo.appName) ? appInfo.appName : getString(R.string.wu_kong_replace_name);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A failed cast is swallowed and leaves the field null; a null appInfo then closes the
            // screen just below.
            try {
                appInfo = (AppRule) intent.getSerializableExtra("app");
                rule = (AdRuleInfo) intent.getSerializableExtra("rule");
            } catch (Exception e) {

            }
        }
        if (appInfo == null || TextUtils.isEmpty(appInfo.packageName)) {
            ToastUtils.showToastRes(this, R.string.ad_app_info_is_empty);
            finish();
            return;
        }

        // A new rule takes its package and rule type from the app, with no path or action yet.
        if (rule == null) {
            rule = new AdRuleInfo();
            rule.pkg = appInfo.packageName;
            rule.ruleType = appInfo.ruleType;
        }
        // appInfo.content holds the edited path and is bound to the layout through setAppItem;
        // validateAndSave and onClick read the path from it, not from rule.adKey.
        appInfo.content = rule.adKey;
        binding = DataBindingUtil.setContentView(this, R.layout.act_dir_rule);
        binding.cancelButton.setOnClickListener(this);
        binding.modeGroup.setOnCheckedChangeListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.setAppItem(appInfo);
        binding.setRuleConfig(rule);
        updateRadioGroup();
    }

    /**
     * checkSelfPermission needs API 23. Returns false while a request with code 6699 is pending,
     * and the answer arrives in onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkStoragePermission(){
        boolean granted = checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(this, permissions, 6699);
        }
        return granted;
    }

    public void onChmodGranted() {
    }

    /**
     * Only Android 11 and later are checked, and only replaceable paths under the app-data prefix.
     * Access is tested on the parent folder: "/storage/emulated/0/Android/data/x/cache" checks
     * "/storage/emulated/0/Android/data/x". On false a dialog offers the grant, and the caller
     * aborts, so the user must press save again.
     */
    public boolean checkPathAccess(String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return true;
        }
        // A throwaway rule with action type 1 is used just to ask isReplaceable about the path.
        AdRuleInfo tmpRule = new AdRuleInfo();
        tmpRule.actionType = 1;
        tmpRule.adKey = path;

        boolean hasAccess = true;
        String dataDir = null;
        if (tmpRule.isReplaceable() && StringUtils.startsWith(tmpRule.adKey, "/storage/emulated/0/Android/data/")) {
            File parentDir = new File(tmpRule.adKey);
            dataDir = parentDir.getParent();
            hasAccess = StorageUtils.hasPersistedPermission(this, dataDir);
        }
        if (!hasAccess && !TextUtils.isEmpty(dataDir)) {
            showAndroid11Dialog(dataDir);
        }
        return hasAccess;
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false. The rule is
     * written to RuleTableDao only after applyRule reports success.
     */
    private boolean validateAndSave() {
        if (ReplaceInfo.isRootDir(appInfo.content)) {
            ToastUtils.showToastRes(this, R.string.replace_dir_is_root);
            return false;
        }
        if (!PathUtils.isDirectoryPath(appInfo.content)) {
            ToastUtils.showToast(this, "不是文件的目录格式 -> " + appInfo.content);
            return false;
        }
        if (!ReplaceInfo.isInExternalStorage(appInfo.content)) {
            ToastUtils.showToast(this, "只支持存储目录的替换 -> " + appInfo.content);
            return false;
        }
        // Type 3, the chmod option, and the unset type 0 are rejected here, so saved rules always
        // have type 1 or 2.
        if (rule.actionType != 1 && rule.actionType != 2) {
            ToastUtils.showToast(this, "需要选择替换方式");
            return false;
        }

        // The ad field is the path plus a suffix: "/storage/emulated/0/foo" becomes
        // "/storage/emulated/0/foo.Dir".
        rule.ad = appInfo.content + ".Dir";
        rule.adKey = appInfo.content;
        rule.updateTime = new Date();
        boolean saved = applyRule(rule);
        if (saved) {
            RuleTableDao.saveRule(rule);
        }
        return saved;
    }

    /**
     * Returns whether the rule should be kept. Each replaceable path outside app data is deleted
     * first and then recreated as the chosen kind, with a success or failure toast.
     */
    private boolean applyRule(AdRuleInfo tmpRule) {
        boolean changed = false;
        if (tmpRule.isReplaceable()) {
            // On Android 11 and later, paths under Android/data are handled through the document
            // tree of the parent folder. This branch always returns true, so the rule is saved
            // whatever hasAccessPermission does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && StringUtils.startsWith(tmpRule.adKey, "/storage/emulated/0/Android/data/")) {
                // The path is split for the document-tree call: ".../Android/data/x/cache" gives
                // parent ".../Android/data/x" and name "cache".
                File f = new File(tmpRule.adKey);
                String parentPath = f.getParent();
                String name = f.getName();
                StorageUtils.hasAccessPermission(this, false, tmpRule.actionType, parentPath, name);
                return true;
            }
            switch (tmpRule.actionType) {
                case 1:
                    // A non-empty string from deleteAndReport is an error message. It is shown and
                    // the method returns at once, without the success or failure toast.
                    String err = StorageUtils.deleteAndReport(new File(tmpRule.adKey));
                    if (TextUtils.isEmpty(err)) {
                        if (StorageUtils.ensureFile(new File(tmpRule.adKey))) {
                            changed = true;
                        }
                    } else {
                        ToastUtils.showToast(this, err);
                        return false;
                    }
                    break;
                case 2:
                    String e2 = StorageUtils.deleteAndReport(new File(tmpRule.adKey));
                    if (TextUtils.isEmpty(e2)) {
                        if (StorageUtils.ensureDirectory(new File(tmpRule.adKey))) {
                            changed = true;
                        }
                    } else {
                        ToastUtils.showToast(this, e2);
                        return false;
                    }
                    break;
                // Any type other than 1 or 2 counts as a change without touching storage.
                default:
                    changed = true;
                    break;
            }
            if (changed) {
                ToastUtils.showToastRes(this, R.string.app_replace_rules_success);
            } else {
                ToastUtils.showToastRes(this, R.string.app_replace_dir_rules_fail);
            }
            return changed;
        } else {
            // Paths that isReplaceable rejects are reported and never saved.
            ToastUtils.showToast(this, "文件路径不支持 -> " + tmpRule.adKey);
        }
        return false;
    }

    /**
     * OK opens the folder picker for the parent path with request code 7788, which
     * onActivityResult handles; Cancel only closes the dialog.
     */
    private void showAndroid11Dialog(String parentPath) {
        final String targetDir = parentPath;
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.write_ad_files_for_android_11, parentPath))
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> requestStorageAccess(targetDir, dialog, which))
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dismissDialog(dialog, which))
                .create().show();
    }

    private void requestStorageAccess(String targetDir, DialogInterface dialog, int which) {
        dialog.dismiss();
        StorageUtils.requestTreeAccess(targetDir, this, 7788);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7788 && data != null) {
            Uri treeUri = data.getData();
            if (treeUri == null) return;
            // Only the read and write bits of the returned flags are kept, because
            // takePersistableUriPermission accepts just those, and it keeps the grant across
            // restarts.
            int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
        }
    }

    private void updateRadioGroup() {
        // Type 0 leaves no option checked.
        if (rule.actionType == 1) {
            binding.modeGroup.check(R.id.rb_dir_to_file);
        } else if (rule.actionType == 2) {
            binding.modeGroup.check(R.id.rb_file_to_dir);
        } else if (rule.actionType == 3) {
            binding.modeGroup.check(R.id.rb_chmod_to_dir);
        }
    }

    /**
     * Ids outside the three options leave actionType unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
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
    public void onClick(View view) {
        // Cancel is matched by view identity, while save is matched by the R.id.btn_save id.
        if (view == binding.cancelButton) {
            finish();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_save:
                if (TextUtils.isEmpty(appInfo.content)) {
                    ToastUtils.showToastRes(this, R.string.replace_dir_is_empty);
                    return;
                }
                if (!checkPathAccess(appInfo.content)) {
                    return;
                }
                // Set before the permission check so a grant arriving later can resume validation
                // and saving.
                pendingAction = 1;
                // Short-circuit: validateAndSave runs here only when permission was already held;
                // otherwise it waits for the grant callback.
                if (checkStoragePermission() && validateAndSave()) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is examined. A denial leaves pendingAction unchanged and does
        // nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                pendingAction = 0;
                if (validateAndSave()) {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (pendingAction == 2) {
                applyRule(rule);
                pendingAction = 0;
            } else if (pendingAction == 3) {
                // Reset to 0 once onChmodGranted returns.
                pendingAction = 3;
                onChmodGranted();
                pendingAction = 0;
            }
        }
    }
}
