/*
 * A screen with one status checkbox and a button that toggles an ad-replacement marker. Below API
 * level R it deletes and recreates a miad entry on external storage in a BackgroundTask. From R
 * onward, it runs AppRule.CheckTask and then writes a fixed path through RuleManager. The outcome
 * is stored as sp_mi_ui_ad_open_key and mirrored onto statusCheckBox by saveAdState. onPostCreate
 * silently reapplies the marker when the flag is set, and storage access goes through
 * checkStoragePermission and onRequestPermissionsResult.
 */
package com.lorrivex.sunflower.none.ui.bajie;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorrivex.sunflower.assistant.utils.AppUtils;
import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.none.ui.hosts.HostsManagerAct;
import com.ixbevan.star.wars.R;

import java.io.File;

import clip.RuleManager;
import loader.AsyncLoader;
import app.common.PrefsHelper;
import app.shell.ShellHelper;
import task.BackgroundTask;
import app.common.ToastUtils;

public class MIUI extends BaseActivity implements View.OnClickListener {
    /**
     * Changed only by saveAdState and by the disable branch of onClick. initLayout does not seed
     * it from PrefsHelper.
     */
    CheckBox statusCheckBox;
    /**
     * A single-entry array: index 0 is checked, and the whole array is requested.
     */
    private final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The user-triggered path, which reports its outcome by toast.
     */
    private void replaceAd() {
        replaceAdAsync(true);
    }

    @SuppressLint("StaticFieldLeak")
    private void replaceAdAsync(final boolean showResult) {
        new BackgroundTask<String>() {
            @Override
            public void onError(Exception e) {
                // Prefers the exception's message. A null exception or a blank message falls back
                // to the generic failure string. Every error clears the flag.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    if (showResult) {
                        Toast.makeText(MIUI.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (showResult) {
                        Toast.makeText(MIUI.this, R.string.replace_miui_ad_fail, Toast.LENGTH_SHORT).show();
                    }
                }
                saveAdState(false);
            }

            @Override
            protected String doInBackground() throws Exception {
                // Returns an empty string on success and a message otherwise, so onSuccess decides
                // by emptiness. Success needs writable storage, a delete of any existing miad
                // entry that reports no error, and then a fresh create.
                if (AppUtils.isExternalStorageWritable(MIUI.this)) {
                    File sdDirectory = Environment.getExternalStorageDirectory();
                    File file = new File(sdDirectory, "miad");
                    String error = AppUtils.deleteFileOrDir(file);
                    if (TextUtils.isEmpty(error)) {
                        if (AppUtils.createFileIfAbsent(new File(sdDirectory, "miad"))) {
                            return "";
                        }
                    }
                }
                return MIUI.this.getString(R.string.replace_miui_ad_fail);
            }

            @Override
            protected void onSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    saveAdState(true);
                    if (showResult) {
                        Toast.makeText(MIUI.this, R.string.replace_miui_ad_success, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    saveAdState(false);
                    if (showResult) {
                        Toast.makeText(MIUI.this, result, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            protected void onStart() {

            }
        }.execute();
    }

    /**
     * Keeps the stored flag and the checkbox in step.
     */
    private void saveAdState(boolean value) {
        PrefsHelper.putBoolean("sp_mi_ui_ad_open_key", value);
        statusCheckBox.setChecked(value);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.replace_mi_ad) {
            // The success branch saves the flag and shows a toast. A false result clears
            // the flag and explains why with a toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                new HostsManagerAct.RootCheckTask(this, new AsyncLoader<Void, Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        if (data) {
                            ShellHelper.Shell.checkRoot();
                            if (RuleManager.createFile(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.miui.systemAdSolution/files/miad",
                                    false, MIUI.this)) {
                                saveAdState(true);
                                ToastUtils.showToast(MIUI.this, R.string.replace_miui_ad_success);
                            }
                        } else {
                            saveAdState(false);
                            Toast.makeText(MIUI.this, R.string.mi_ad_replace_desc, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public Boolean doInBackground(Void... voids) {
                        return null;
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Below R the button acts as a toggle. When checked, it clears the checkbox and
                // the flag and deletes the marker if storage is writable. When unchecked, it
                // replaces right away only if permission is already granted.
                if (statusCheckBox.isChecked()) {
                    statusCheckBox.setChecked(false);
                    PrefsHelper.putBoolean("sp_mi_ui_ad_open_key", Boolean.FALSE);
                    if (AppUtils.isExternalStorageWritable(this)) {
                        File sdDirectory = Environment.getExternalStorageDirectory();
                        AppUtils.deleteFileOrDir(new File(sdDirectory, "miad"));
                    }
                } else {
                    if (checkStoragePermission()) {
                        replaceAd();
                    }
                }
            }
        } else if (id == R.id.sys_ad_container) {
            // Opens another app's activity by package and class name.
            IntentHelper.startComponent(this, "com.xiaomi.account", "com.xiaomi.account.ui.AccountSettingsActivity");
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after initLayout, so statusCheckBox exists by the time the silent reapply reports
        // back. A failure here clears the stored flag.
        super.onPostCreate(savedInstanceState);
        if (PrefsHelper.getBoolean("sp_mi_ui_ad_open_key", false)) {
            replaceAdAsync(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked. Only the first grant result matters, matching the
        // single permission requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            replaceAd();
        }
    }

    @Override
    public String getAppName() {
        return getString(R.string.mi_ui_ad);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.act_miui);
        statusCheckBox = (CheckBox) findViewById(R.id.cb_status);
        findViewById(R.id.sys_ad_container).setOnClickListener(this);
        findViewById(R.id.replace_mi_ad).setOnClickListener(this);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it shows a dialog and
     * returns false at once. OK requests the permission and continues in
     * onRequestPermissionsResult, while Cancel calls replaceAd anyway.
     */
    public boolean checkStoragePermission() {
        int storage = ContextCompat.checkSelfPermission(this, storagePermissions[0]);
        if (storage == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            AlertDialog.Builder ad = new AlertDialog.Builder(this).setMessage(R.string.read_miui_ad_tips).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions(MIUI.this, storagePermissions, 6699);
                }
            }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    replaceAd();
                }
            });
            ad.create().show();
        }
        return false;
    }
}
