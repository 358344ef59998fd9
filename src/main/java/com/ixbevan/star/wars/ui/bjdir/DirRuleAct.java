/*
 * Lets the user set up a directory rule for one app. The app and an optional existing rule arrive
 * as intent extras. The storage path is edited through data binding or picked from a file list
 * returned to onActivityResult, and action type 1 or 2 chooses between FileUtils.replaceWithFile
 * and replaceWithDir. Saving checks the path, asks for storage write permission when needed,
 * applies the rule on disk and stores it only if that worked. A second flow collects a note in a
 * dialog and uploads the rule. appInfo.content is the working path shared by every flow, and
 * pendingAction carries the intended step across the asynchronous permission request.
 */
package com.ixbevan.star.wars.ui.bjdir;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.base.BaseActivity;
import com.lorrivex.sunflower.assistant.data.RuleStore;
import com.lorrivex.sunflower.assistant.helper.AccessibilityChecker;
import com.lorrivex.sunflower.assistant.util.PackageUtils;
import com.lorrivex.sunflower.common.model.PathItem;
import com.lorrivex.sunflower.common.ui.ToastUtils;
import com.lorrivex.sunflower.common.util.PathUtils;
import com.lorrivex.sunflower.log.LogUtil;
import com.lorrivex.sunflower.net.response.ApiResponse;
import com.lorrivex.sunflower.task.AsyncJob;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.api.model.ActiveResponse;
import com.ixbevan.star.wars.api.model.RuleParams;
import com.ixbevan.star.wars.api.service.AccountApi;
import com.ixbevan.star.wars.api.service.HostsDownloader;
import com.ixbevan.star.wars.databinding.DirRuleBinding;
import com.ixbevan.star.wars.model.AppInfo;
import com.ixbevan.star.wars.model.FileInfo;
import com.ixbevan.star.wars.model.Rule;
import com.ixbevan.star.wars.model.UserManager;
import com.ixbevan.star.wars.ui.LoginAct;
import com.ixbevan.star.wars.util.FileUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DirRuleAct extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private DirRuleBinding binding;
    private AppInfo appInfo;
    private Rule rule;
    /**
     * Holds exactly one permission, so checkStoragePermission reads index 0 and
     * onRequestPermissionsResult looks only at the first grant result.
     */
    private final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Step to resume once permission is granted: 1 saves and closes, 2 applies the rule only, 3
     * runs handleExtraAction, 0 means nothing is pending.
     */
    protected int pendingAction = 0;

    @Override
    public String getTitleText() {
        // Falls back to the string resource when no app was passed or it has an empty name, since
        // getTitleText may run before the app is known.
        return appInfo != null && !TextUtils.isEmpty(appInfo.appName) ? appInfo.appName : getString(R.string.w_);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            // A missing or mistyped extra is swallowed and leaves the field null; the checks below
            // then finish the screen (no app) or build a fresh rule (no rule).
            try {
                appInfo = (AppInfo) intent.getSerializableExtra("app");
                rule = (Rule) intent.getSerializableExtra("rule");
            } catch (Exception e) {
            }
        }

        if (appInfo == null || TextUtils.isEmpty(appInfo.packageName)) {
            ToastUtils.show(this, R.string.ak);
            finish();
            return;
        }

        // A new rule takes its package and rule type from the app, so a rule saved later always
        // belongs to the app this screen was opened for.
        if (rule == null) {
            rule = new Rule();
            rule.pkg = appInfo.packageName;
            rule.ruleType = appInfo.ruleType;
        }

        // The editable path lives in appInfo.content, bound via setApp; edits reach rule.adKey
        // only when saveRule or submitWithNote copies them back.
        appInfo.content = rule.adKey;

        binding = DataBindingUtil.setContentView(this, R.layout.ai);
        binding.btnSave.setOnClickListener(this);
        binding.actionTypeGroup.setOnCheckedChangeListener(this);
        binding.btnUpload.setOnClickListener(this);
        binding.btnPick.setOnClickListener(this);
        binding.setApp(appInfo);
        binding.setRule(rule);

        // Selects the radio button for a rule passed in, so an existing rule opens with its action
        // type shown.
        checkActionRadio();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.d6:
                // An empty path stops before any permission request, so pendingAction is never
                // left set for a save that could not run.
                if (TextUtils.isEmpty(appInfo.content)) {
                    ToastUtils.show(this, R.string.qw);
                    return;
                }
                pendingAction = 1;
                // When permission has to be requested this returns false and saving continues in
                // onRequestPermissionsResult, which is why pendingAction is set first.
                if (checkStoragePermission()) {
                    if (saveRule()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                break;
            case R.id.d1:
                // The dialog opens if accessibility is enabled and the user is activated, or
                // failing that if the user is logged in; otherwise a toast is shown and login is
                // opened.
                if (AccessibilityChecker.isEnabled() && UserManager.isActivated()) {
                    showRuleDialog();
                } else {
                    if (UserManager.isLoggedIn()) {
                        showRuleDialog();
                    } else {
                        ToastUtils.show(this, R.string.tk);
                        LoginAct.openLoginIfNotLoggedIn();
                    }
                }
                break;
        }
    }

    /**
     * Any actionType other than 1, 2 or 3, such as 0 on a new rule, leaves the group with nothing
     * selected.
     */
    private void checkActionRadio() {
        if (rule.actionType == 1) {
            binding.actionTypeGroup.check(R.id.lv);
        } else if (rule.actionType == 2) {
            binding.actionTypeGroup.check(R.id.lz);
        } else if (rule.actionType == 3) {
            binding.actionTypeGroup.check(R.id.ls);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Mirror of checkActionRadio: radio id to action type, written straight into the shared
        // rule.
        if (i == R.id.lv) {
            rule.actionType = 1;
        } else if (i == R.id.lz) {
            rule.actionType = 2;
        } else if (i == R.id.ls) {
            rule.actionType = 3;
        }
    }

    /**
     * Checks run in a fixed order (invalid path, path format, storage path, action type) and the
     * first failure shows a toast and returns false, leaving the rule unchanged.
     */
    private boolean saveRule() {

        if (PathItem.isInvalidPath(appInfo.content)){
            ToastUtils.show(this, R.string.qx);
            return false;
        }

        if (!PathUtils.isPathFormat(appInfo.content)){
            ToastUtils.showText(this, "不是文件的目录格式 -> " + appInfo.content);
            return false;
        }

        if (!PathItem.isStoragePath(appInfo.content)) {
            ToastUtils.showText(this, "只支持存储目录的替换 -> " + appInfo.content);
            return false;
        }

        // Type 3 can be picked in the radio group but is rejected here, so applyRule only ever
        // receives 1 or 2 from this path.
        if (rule.actionType != 1 && rule.actionType != 2){
            ToastUtils.showText(this, "需要选择替换方式");
            return false;
        }

        // For example a content of /sdcard/foo gives ad /sdcard/foo.Dir and adKey /sdcard/foo.
        rule.ad = appInfo.content + ".Dir";
        rule.adKey = appInfo.content;
        rule.updateTime = new Date();
        // RuleStore.save runs only after the change on disk succeeded, so a failed apply never
        // stores the rule.
        boolean success = applyRule(rule);
        if (success) {
            RuleStore.save(rule);
        }
        return success;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 76 with a non-empty files list changes
        // anything; other results keep the current path.
        if (requestCode == 76 && resultCode == RESULT_OK && data != null) {
            List<FileInfo> files = data.getParcelableArrayListExtra("files");
            if (files != null && files.size() > 0) {
                // Several files become a JSON list of PathItem: flagged files get type 1, the rest
                // type 2. For [a flagged, b unflagged] that gives items (1,a) and (2,b).
                // actionType is left unchanged here.
                if (files.size() > 1) {
                    List<PathItem> pathItems = new ArrayList<>();
                    for (FileInfo fileInfo : files) {
                        if (fileInfo.flagged) {
                            pathItems.add(new PathItem(1, fileInfo.filePath));
                        } else {
                            pathItems.add(new PathItem(2, fileInfo.filePath));
                        }
                    }
                    appInfo.content = new Gson().toJson(pathItems);
                } else {
                    // One file sets the path directly and chooses the action type from its flag
                    // (flagged gives 1, otherwise 2), then updates the radio group to match.
                    FileInfo fileInfo = files.get(0);
                    rule.actionType = fileInfo.flagged ? 1 : 2;
                    appInfo.content = fileInfo.filePath;
                    checkActionRadio();
                }
                // Rebinding the app makes the layout show the newly chosen content.
                binding.setApp(appInfo);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkStoragePermission() {
        boolean granted = true;
        // Below Android M the permission is granted at install time, so this returns true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                ActivityCompat.requestPermissions(this, permissions, 6699);
            }
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked; any granted first result resumes whichever step
        // pendingAction names, and a denial leaves it set.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                pendingAction = 0;
                if (saveRule()) {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (pendingAction == 2) {
                applyRule(rule);
                pendingAction = 0;
            } else if (pendingAction == 3) {
                pendingAction = 3;
                handleExtraAction();
                pendingAction = 0;
            }
        }
    }

    public void handleExtraAction() {

    }

    /**
     * Rejects paths the rule does not support, then for types 1 and 2 asks
     * FileUtils.checkReplaceable first. An empty message means the target may be replaced; any
     * other message is shown and nothing is touched.
     */
    private boolean applyRule(Rule rule) {
        if (!rule.isPathSupported()) {
            ToastUtils.showText(this, "文件路径不支持 -> " + rule.adKey);
            return false;
        }
        boolean moveResult = false;
        switch (rule.actionType) {
            case 1:
                String msg = FileUtils.checkReplaceable(new File(rule.adKey));
                if (TextUtils.isEmpty(msg)) {
                    moveResult = FileUtils.replaceWithFile(new File(rule.adKey));
                } else {
                    ToastUtils.showText(this, msg);
                    return false;
                }
                break;
            case 2:
                String msg1 = FileUtils.checkReplaceable(new File(rule.adKey));
                if (TextUtils.isEmpty(msg1)) {
                    moveResult = FileUtils.replaceWithDir(new File(rule.adKey));
                } else {
                    ToastUtils.showText(this, msg1);
                    return false;
                }
                break;
            // Types other than 1 and 2 count as success without touching files, so the success
            // toast below is shown for them.
            default:
                moveResult = true;
                break;
        }
        // Exactly one toast is shown for the outcome, and the same boolean is returned to
        // saveRule, which decides whether to store.
        if (moveResult) {
            ToastUtils.show(this, R.string.fw);
        } else {
            ToastUtils.show(this, R.string.fj);
        }
        return moveResult;
    }

    /**
     * Does nothing; it only gives the positive button a listener so the dialog creates it, and the
     * real handler is attached after show.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
    }

    private void showRuleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.r5);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.ce,
                (ViewGroup) findViewById(android.R.id.content), false);
        final EditText input = dialogView.findViewById(R.id.fh);
        TextView textView = dialogView.findViewById(R.id.r4);
        CheckBox checkBox = dialogView.findViewById(R.id.di);
        // With no referrer the checkbox is locked checked and the hint is cleared, so
        // onDialogConfirm never appends referrer text.
        String refer = UserManager.getInstance().getReferrer();
        if (TextUtils.isEmpty(refer)) {
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
            textView.setText("");
        } else {
            textView.setText(getString(R.string.iu, refer));
        }
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.il, DirRuleAct::dismissDialog);
        builder.setNegativeButton(R.string.i_, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Not cancelable, so the dialog only closes through its buttons, or through
        // onDialogConfirm once a note passes.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Unchecking shows the referrer hint again, and that text is what onDialogConfirm appends.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    textView.setText("");
                } else {
                    textView.setText(getString(R.string.iu, UserManager.getInstance().getReferrer()));
                }
            }
        });
        // Replaces the default listener so the dialog stays open when validation fails
        Button btnGood = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnGood.setOnClickListener(view -> DirRuleAct.this.onDialogConfirm(input, checkBox, textView, dialog, view));
    }

    /**
     * Builds the note: an entered text becomes "说明: " plus the text, and an unchecked box appends
     * the hint's current text. Entering abc with the box checked gives "说明: abc".
     */
    private void onDialogConfirm(EditText input, CheckBox checkBox, TextView textView, AlertDialog dialog, View view) {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text)) {
            // In a debug build an empty note is accepted and sent as an empty string, or as the
            // hint text alone if the box is unchecked.
            if (!LogUtil.isDebug()) {
                ToastUtils.showText(this, "请输入规则说明~");
                return;
            }
        } else {
            text = "说明: " + text;
        }

        if (!checkBox.isChecked()) {
            text += textView.getText().toString();
        }

        // The dialog is dismissed only here, after the note passes, so a failed check keeps it
        // open with the input intact.
        dialog.dismiss();
        submitWithNote(text);
    }

    /**
     * Repeats the checks of saveRule and copies the path into the rule, but neither applies the
     * rule on disk nor stores it locally nor sets updateTime.
     */
    private void submitWithNote(String remark) {
        if (TextUtils.isEmpty(appInfo.packageName)) {
            ToastUtils.show(this, R.string.of);
            return;
        }
        if (TextUtils.isEmpty(appInfo.appName)) {
            // A missing app name is looked up from the package manager; the upload is refused if
            // it is still empty.
            appInfo.appName = PackageUtils.getAppName(appInfo.packageName);
        }
        if (TextUtils.isEmpty(appInfo.appName)) {
            ToastUtils.show(this, R.string.ee);
            return;
        }
        if (PathItem.isInvalidPath(appInfo.content)){
            ToastUtils.show(this, R.string.qx);
            return;
        }

        if (!PathUtils.isPathFormat(appInfo.content)){
            ToastUtils.showText(this, "不是文件的目录格式 -> " + appInfo.content);
            return;
        }

        if (!PathItem.isStoragePath(appInfo.content)) {
            ToastUtils.showText(this, "只支持存储目录的替换 -> " + appInfo.content);
            return;
        }

        if (rule.actionType != 1 && rule.actionType != 2){
            ToastUtils.showText(this, "需要选择替换方式");
            return;
        }

        rule.ad = appInfo.content + ".Dir";
        rule.adKey = appInfo.content;

        // Same check as the start of applyRule, with a different message.
        if (!rule.isPathSupported()) {
            ToastUtils.show(this, R.string.r4);
            return;
        }
        // Same condition as the first branch of onClick: activated users with accessibility on
        // upload through the account check, everyone else through the guest upload.
        if (AccessibilityChecker.isEnabled() && UserManager.isActivated()) {
            submitRemote(remark);
        } else {
            submitLocal(remark);
        }
    }

    /**
     * Runs the upload off the main thread with a loading indicator; onSuccess casts to
     * ApiResponse, the type doInBackground returns.
     */
    private void submitRemote(String remark) {
        //上传到服务器，首先查找用户，上传目录名称
        new AsyncJob() {

            @Override
            protected void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            protected void onSuccess(Object data) throws Exception {
                handleResult((ApiResponse) data);
            }

            @Override
            protected Object doInBackground() throws Exception {
                ApiResponse apiResponse = null;
                //开始上传
                apiResponse = buildRemoteResult();
                return apiResponse;
            }

            protected ApiResponse buildRemoteResult() throws Exception {
                // A failed account check is returned as the result itself, so the upload is
                // skipped and that response is passed to showResultMessage.
                ActiveResponse accountResponse = AccountApi.checkActive();
                if (!accountResponse.isSuccess()) {
                    return accountResponse;
                }
                Rule rule = DirRuleAct.this.rule;
                RuleParams ruleParams = new RuleParams();
                ruleParams.appName = appInfo.appName;
                // Both names carry the .Dir suffix, for example package com.x becomes com.x.Dir,
                // while adKey keeps the plain path.
                ruleParams.packageName = appInfo.packageName + ".Dir";
                // An app with no hint version name is sent as version "0".
                ruleParams.appVersion = !TextUtils.isEmpty(appInfo.hintVersionName) ? appInfo.hintVersionName : "0";
                ruleParams.splashName = rule.adKey + ".Dir";
                ruleParams.adType = rule.actionType;
                ruleParams.adKey = rule.adKey;
                ruleParams.remark = remark;
                return HostsDownloader.uploadRule(ruleParams);
            }

            protected void handleResult(ApiResponse apiResponse) throws Exception {
                showResultMessage(apiResponse, DirRuleAct.this.getString(R.string.qf));
            }

        }.execute();
    }

    /**
     * Builds the same RuleParams as submitRemote but with no account check, and sends them through
     * HostsDownloader.uploadGuestRule.
     */
    private void submitLocal(String remark) {
        //上传到服务器，上传目录名称
        new AsyncJob() {

            @Override
            protected void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            protected void onSuccess(Object data) throws Exception {
                handleResult((ApiResponse) data);
            }

            @Override
            protected Object doInBackground() throws Exception {
                ApiResponse apiResponse = null;
                //开始上传
                apiResponse = buildRemoteResult();
                return apiResponse;
            }

            protected ApiResponse buildRemoteResult() throws Exception {
                Rule rule = DirRuleAct.this.rule;
                RuleParams ruleParams = new RuleParams();
                ruleParams.appName = appInfo.appName;
                ruleParams.packageName = appInfo.packageName + ".Dir";
                ruleParams.appVersion = !TextUtils.isEmpty(appInfo.hintVersionName) ? appInfo.hintVersionName : "0";
                ruleParams.splashName = rule.adKey + ".Dir";
                ruleParams.adType = rule.actionType;
                ruleParams.adKey = rule.adKey;
                ruleParams.remark = remark;
                return HostsDownloader.uploadGuestRule(ruleParams);
            }

            protected void handleResult(ApiResponse apiResponse) throws Exception {
                // Result handling is the same as in submitRemote, so both uploads report their
                // outcome the same way.
                showResultMessage(apiResponse, DirRuleAct.this.getString(R.string.qf));
            }

        }.execute();
    }

}
