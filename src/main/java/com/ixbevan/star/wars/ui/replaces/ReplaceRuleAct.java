/*
 * Lets the user edit one app's file-replacement rule and run it. initView reads the AppInfo and an
 * optional Rule from the launching intent, binds both to the layout and syncs the radio group with
 * rule.actionType. A click first checks the replace preference and then the storage permission;
 * when the permission has to be requested, pendingAction records which action
 * onRequestPermissionsResult should resume. applyReplaceRules reads appInfo.content as either a
 * multi-path list or a single path, validates the paths, calls FileReplacer for each one and
 * stores the resulting rules through RuleStore. onActivityResult turns picked files back into
 * appInfo.content.
 */
package com.ixbevan.star.wars.ui.replaces;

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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.config.AppConfig;
import com.lorrivex.sunflower.assistant.data.AppDatabase;
import com.lorrivex.sunflower.assistant.data.ResultCallback;
import com.lorrivex.sunflower.assistant.data.RuleStore;
import com.lorrivex.sunflower.common.model.PathItem;
import com.lorrivex.sunflower.common.ui.Toasts;
import com.lorrivex.sunflower.common.utils.PathUtils;
import com.lorrivex.sunflower.core.TaskInfo;
import com.lorrivex.sunflower.prefs.PrefUtils;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.databinding.ReplaceRuleBinding;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.FileInfo;
import com.ixbevan.star.wars.model.Rule;
import com.ixbevan.star.wars.replace.FileReplacer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click and radio-group listener, so the button handlers and the
 * action-type selection share the appInfo and rule fields.
 */
public class ReplaceRuleAct extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ReplaceRuleBinding binding;
    private AppInfo appInfo;
    private Rule rule;
    /**
     * Records the action to resume after a permission prompt: 1 applies the rules and closes the
     * screen, 2 runs replaceInBackground and 3 runs replaceByRoot. It is set before
     * checkStoragePermission is called.
     */
    protected int pendingAction = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A missing extra or a failed cast leaves the field null, and the exception is
                // swallowed. A null appInfo is handled just below by finishing the screen.
                appInfo = (AppInfo) intent.getSerializableExtra("app");
                rule = (Rule) intent.getSerializableExtra("rule");
            } catch (Exception exp) {
            }
        }

        if (appInfo == null || TextUtils.isEmpty(appInfo.packageName)) {
            Toasts.showRes(this, R.string.ak);
            finish();
            return;
        }

        // Without a passed rule, a new one is seeded from the app's package and rule type, so
        // later code can always dereference rule.
        if (rule == null) {
            rule = new Rule();
            rule.pkg = appInfo.packageName;
            rule.ruleType = appInfo.ruleType;
        }
        // appInfo.content starts as the rule's adKey, and it is the text applyReplaceRules later
        // parses as the replace path or paths.
        appInfo.content = rule.adKey;

        binding = DataBindingUtil.setContentView(this, R.layout.b0);
        binding.rootReplaceButton.setOnClickListener(this);
        binding.actionTypeGroup.setOnCheckedChangeListener(this);
        binding.saveButton.setOnClickListener(this);

        binding.setAppInfo(appInfo);
        binding.setRule(rule);

        // Must run after the binding exists, because it checks a radio button on the bound group.
        checkActionType();

    }

    @Override
    public String getTitleText() {
        if (appInfo == null || TextUtils.isEmpty(appInfo.appName)) {
            return getString(R.string.w_);
        }

        return appInfo.appName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.d0:
                // Both buttons are gated by the same preference, whose default comes from
                // AppConfig, and they show the same message when it is off.
                if (!PrefUtils.getBoolean("sp_replace_opeb_key", AppConfig.isReplaceOpenByDefault())) {
                    Toasts.showRes(this, R.string.fx);
                    return;
                }
                pendingAction = 3;
                if (checkStoragePermission()) {
                    replaceByRoot();
                }
                break;

            case R.id.d6:
                if (!PrefUtils.getBoolean("sp_replace_opeb_key", AppConfig.isReplaceOpenByDefault())) {
                    Toasts.showRes(this, R.string.fx);
                    return;
                }

                // Only this action needs a path; with empty content nothing is parsed and no
                // permission is requested.
                if (TextUtils.isEmpty(appInfo.content)) {
                    Toasts.showRes(this, R.string.qw);
                    return;
                }

                pendingAction = 1;
                // With the permission prompt shown, the screen stays open until the deferred
                // replace has run.
                if (checkStoragePermission()) {
                    applyReplaceRules();
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }

    private void checkActionType() {
        // An actionType outside 1 to 3, such as the 0 of a fresh Rule, leaves every button
        // unchecked. A single-path replace then stops and asks for a mode.
        if (rule.actionType == 1) {
            binding.actionTypeGroup.check(R.id.lv);
        } else if (rule.actionType == 2) {
            binding.actionTypeGroup.check(R.id.lz);
        } else if (rule.actionType == 3) {
            binding.actionTypeGroup.check(R.id.ls);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This is the inverse of checkActionType. An unknown id leaves rule.actionType unchanged.
        switch (checkedId) {
            case R.id.lv:
                rule.actionType = 1;
                break;
            case R.id.lz:
                rule.actionType = 2;
                break;
            case R.id.ls:
                rule.actionType = 3;
                break;
        }
    }

    private void applyReplaceRules() {
        if (!PrefUtils.getBoolean("sp_replace_opeb_key", AppConfig.isReplaceOpenByDefault())) {
            Toasts.showRes(this, R.string.fx);
            return;
        }


        boolean success = true;
        // In the multi-path branch each item keeps its own action type from the parsed content,
        // and the radio selection is not applied.
        if (PathItem.isMultiPath(appInfo.content)) {//多目录
            List<PathItem> pathItems = PathItem.parseList(appInfo.content);

            if (pathItems == null || pathItems.size() == 0) {
                Toasts.showText(this, "替换目录格式不对");
                return;
            }

            // The rule list is rebuilt before validation, so an early return below leaves
            // appInfo.rules replaced while nothing is saved.
            appInfo.rules = new ArrayList<>();
            for (PathItem pathItem : pathItems) {
                appInfo.rules.add(new Rule(appInfo.packageName, pathItem));
            }
            // Every path is checked before any is replaced, so an invalid path returns before
            // anything on disk changes.
            for (PathItem pathItem : pathItems) {
                if (!PathUtils.isFilePath(pathItem.path)) {
                    Toasts.showText(this, "不是文件的目录格式 -> " + pathItem.path);
                    return;
                }
                if (PathUtils.isRootDir(pathItem.path, this)) {
                    Toasts.showText(this, "不支持 根目录/父级根目录 替换 -> " + pathItem.path);
                    return;
                }

                if (!pathItem.isValid()) {
                    Toasts.showText(this, "文件路径格式不对~");
                    return;
                }
            }

            // The non-short-circuit & together with the break stops at the first failure. For
            // example, with three paths where the second fails, the third is never tried, the
            // failure message shows and all three rules are still saved. An action type outside 1
            // to 3 is skipped and leaves success unchanged.
            for (PathItem pathItem : pathItems) {
                switch (pathItem.at) {
                    case 1:
                        success = success & FileReplacer.replaceDirectory(pathItem.path, appInfo.getReplaceTarget(), this);
                        break;
                    case 2:
                        success = success & FileReplacer.replaceFile(pathItem.path, appInfo.getReplaceTarget(), this);
                        break;
                    case 3:
                        success = success & FileReplacer.replaceMixed(pathItem.path, appInfo.getReplaceTarget(), this);
                        break;
                }

                if (!success) {
                    break;
                }
            }

            if (success) {
                Toasts.showText(this, "替换成功~");
            } else {
                Toasts.showText(this, "替换失败，去单个应用手动删除文件，再执行替换即可~");
            }

            // Rules are persisted whether the replacement succeeded or failed.
            RuleStore.saveRules(appInfo.rules);
        } else if (PathItem.isUnsupported(appInfo.content)) {
            Toasts.showRes(this, R.string.qx);
            return;
        } else {
            // A single path that cannot be parsed or is not valid stops before any path checks.
            PathItem pathItem = PathItem.parse(appInfo.content);
            if (pathItem == null || !pathItem.isValid()) {
                Toasts.showText(this, "替换目录格式不对");
                return;
            }

            if (!PathUtils.isFilePath(pathItem.path)) {
                Toasts.showText(this, "不是文件的目录格式 -> " + pathItem.path);
                return;
            }
            if (PathUtils.isRootDir(pathItem.path, this)) {
                Toasts.showText(this, "不支持 根目录/父级根目录 替换 -> " + pathItem.path);
                return;
            }

            // Here the radio selection overrides whatever action type the parsed path carried.
            pathItem.at = rule.actionType;

            appInfo.rules = new ArrayList<>();
            Rule newRule = new Rule(appInfo.packageName, pathItem);
            // Only localRemark is carried over from the edited rule; the other fields come from
            // the package name and the path item.
            newRule.localRemark = rule.localRemark;
            appInfo.rules.add(newRule);
            // Rejects a missing mode before the validity check and before any file is touched.
            switch (pathItem.at) {
                case 1:
                case 2:
                case 3:
                    break;

                default:
                    Toasts.showText(this, "需要选择替换方式");
                    return;
            }
            if (!pathItem.isValid()) {
                Toasts.showText(this, "文件路径格式不对~");
                return;
            }

            switch (pathItem.at) {
                case 1:
                    success = FileReplacer.replaceDirectory(pathItem.path, appInfo.getReplaceTarget(), this);
                    break;
                case 2:
                    success = FileReplacer.replaceFile(pathItem.path, appInfo.getReplaceTarget(), this);
                    break;
                case 3:
                    success = success & FileReplacer.replaceMixed(pathItem.path, appInfo.getReplaceTarget(), this)
                    ;
                    break;
            }

            if (success) {
                Toasts.showText(this, "替换成功~");
            } else {
                Toasts.showText(this, "替换失败，去单个应用手动删除文件，再执行替换即可~");
            }

            RuleStore.saveRules(appInfo.rules);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 76 && resultCode == Activity.RESULT_OK && data != null) {
            // Only results with request code 76, RESULT_OK and a non-empty "files" list change the
            // content.
            List<FileInfo> fileInfos = data.getParcelableArrayListExtra("files");
            if (fileInfos != null && fileInfos.size() > 0) {
                int size = fileInfos.size();
                // For several files, each becomes a PathItem with action 1 when flagged and 2
                // otherwise, and the list is stored as Gson JSON in appInfo.content.
                if (size > 1) {
                    List<PathItem> pathItems = new ArrayList<>();
                    for (FileInfo fileInfo : fileInfos) {
                        if (fileInfo.flagged) {
                            PathItem pathFlag = new PathItem(1, fileInfo.filePath);
                            pathItems.add(pathFlag);
                        } else {
                            PathItem pathFlag = new PathItem(2, fileInfo.filePath);
                            pathItems.add(pathFlag);
                        }
                    }
                    appInfo.content = new Gson().toJson(pathItems);
                } else {
                    FileInfo fileInfo = fileInfos.get(0);
                    // For one file the mode goes into the rule instead, and checkActionType moves
                    // the radio selection to match. For example, a flagged file sets actionType 1
                    // and checks R.id.lv.
                    rule.actionType = fileInfo.flagged ? 1 : 2;
                    appInfo.content = fileInfo.filePath;
                    checkActionType();
                }

                // Rebinding makes the layout show the new content.
                binding.setAppInfo(appInfo);

            }
        }
    }

    private void replaceInBackground() {
        // When the preference is off, this returns silently without a message, unlike the other
        // gated paths.
        if (!PrefUtils.getBoolean("sp_replace_opeb_key", AppConfig.isReplaceOpenByDefault())) {
            return;
        }
        showLoading();
        // The callback closes the loading indicator before showing the success or failure message.
        AppDatabase.runReplace(new ResultCallback() {
            @Override
            public void onResult(TaskInfo taskInfo, boolean success, String message) {
                dismissLoading();
                if (success) {
                    Toasts.showText(ReplaceRuleAct.this, "替换成功~");
                } else {
                    Toasts.showText(ReplaceRuleAct.this, "替换失败，去单个应用手动删除文件，再执行替换即可~");
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkStoragePermission() {
        // Below API 23 storage permission is granted at install time, so the check reports true
        // right away.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            // Returns false so the caller defers its action until onRequestPermissionsResult
            // delivers the outcome.
            ActivityCompat.requestPermissions(this, permissions, 6699);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Neither the request code nor any result but the first is checked. On denial
        // pendingAction keeps its value and nothing runs.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // This repeats the immediate path in onClick: apply the rules, report RESULT_OK and
            // close.
            if (pendingAction == 1) {
                applyReplaceRules();
                pendingAction = 0;
                setResult(Activity.RESULT_OK);
                finish();
            } else if (pendingAction == 2) {
                replaceInBackground();
                pendingAction = 0;
            }else if (pendingAction == 3) {
                pendingAction = 3;
                replaceByRoot();
                pendingAction = 0;
            }
        }
    }

    public void replaceByRoot() {

    }
}
