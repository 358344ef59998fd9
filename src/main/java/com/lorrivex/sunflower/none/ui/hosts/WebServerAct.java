/*
 * Controls a local web server and its certificate. initLayout first requires an activated user
 * with every account field set; otherwise it shows a message and closes. It then wires the server
 * switch, a test button and the certificate buttons. The switch stores its state under
 * IS_WEB_SERVER and starts or stops the server through AppRule, while onPostCreate loads a status
 * string resource off the main thread. Exporting goes through a create-document request whose
 * result reaches showCertificateInstallDialog, which hands the chosen URI to AppRule and then
 * offers to open the system security settings.
 */
package com.lorrivex.sunflower.none.ui.hosts;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.lorrivex.sunflower.assistant.utils.IntentHelper;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.ixbevan.star.wars.R;

import java.nio.charset.StandardCharsets;

import app.account.AccountStore;
import app.account.UserInfo;
import app.adsettings.CrtWebBaseBinding;
import app.common.PrefsHelper;
import task.BackgroundTask;
import app.common.ToastUtils;
import webserver.AppRule;

public class WebServerAct extends BaseActivity implements View.OnClickListener {
    private CrtWebBaseBinding binding;

    /**
     * Does nothing when no URI came back; otherwise the URI goes to AppRule.importCertificate
     * before the dialog appears, so that call has already run even if the user cancels.
     */
    private void showCertificateInstallDialog(Uri uri) {
        if (uri != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Certificate URI: ");
            sb.append(uri);
            AppRule.importCertificate(this, uri);

            new AlertDialog.Builder(this).setTitle(R.string.pref_webserver_certificate_dialog_title).setMessage(getString(R.string.pref_webserver_certificate_dialog_content)).setPositiveButton(R.string.pref_webserver_certificate_to_install, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                    IntentHelper.startActivitySafely(WebServerAct.this, intent);
                }
            }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9999 must match the request code used for the certificate export in onClick.
        if (resultCode == RESULT_OK && requestCode == 9999 && data != null) {
            showCertificateInstallDialog(data.getData());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.tv_crt_export) {
            if (id == R.id.tv_install_crt) {
                // Below API 30 AppRule opens its installer directly; from API 30 on, the same
                // dialog shown after an export points the user to security settings instead.
                if (Build.VERSION.SDK_INT < 30) {
                    AppRule.openCertificateInstaller(this);
                } else {
                    new AlertDialog.Builder(this).setTitle(R.string.pref_webserver_certificate_dialog_title).setMessage(getString(R.string.pref_webserver_certificate_dialog_content)).setPositiveButton(R.string.pref_webserver_certificate_to_install, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                            IntentHelper.startActivitySafely(WebServerAct.this, intent);
                        }
                    }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
            }
        } else {
            // Asks the system to create a new openable document of CA certificate type with a
            // suggested file name; the chosen URI arrives in onActivityResult.
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("application/x-x509-ca-cert").putExtra("android.intent.extra.TITLE", "adwars-server-cert.crt");
            startActivityForResult(intent, 9999);
        }
    }

    @Override
    @SuppressLint({"StaticFieldLeak"})
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        new BackgroundTask<Integer>() {
            @Override
            protected Integer runInBackground() {
                // getStatusResId runs on the background thread and only the resource id comes
                // back; onSuccess sets the text on the main thread and skips a null id.
                return AppRule.getStatusResId();
            }

            @Override
            protected void onSuccess(Integer resId) {
                if (resId != null) {
                    WebServerAct.this.binding.tvWebSvrStatus.setText(resId.intValue());
                }
            }
        }.execute();
    }

    @Override
    public String getAppName() {
        return getString(R.string.pref_webserver);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        UserInfo user = AccountStore.getCurrentUser();
        // A false activation flag or any empty token, key, email, expiry or order field fails this
        // check.
        if (!user.activated || TextUtils.isEmpty(user.authToken) || TextUtils.isEmpty(user.refreshToken) || TextUtils.isEmpty(user.email) || TextUtils.isEmpty(user.authKey) || TextUtils.isEmpty(user.stepKey) || TextUtils.isEmpty(user.expireDate) || TextUtils.isEmpty(user.activeOrder)) {
            // The message resource holds Base64 text that is decoded as UTF-8 before it is shown;
            // finish and return stop before setContentView, so binding is never set on this path.
            ToastUtils.showToast(this, new String(Base64.decode(getString(R.string.ad_gone_active).getBytes(StandardCharsets.UTF_8), 0)));
            finish();
            return;
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.act_web_server);
        CrtWebBaseBinding crtWebBaseBinding = this.binding;
        // The switch shows on when the saved flag is true or the server is already running; it is
        // set before its listener is attached, so this initial state neither starts nor stops the
        // server.
        crtWebBaseBinding.cbWebSrvEnable.setChecked(PrefsHelper.getBoolean("IS_WEB_SERVER", false) || AppRule.isServerRunning());
        crtWebBaseBinding.cbWebSrvEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The flag is saved before starting, and the server starts only when it is not
                    // already running, so checking again does not start a second one.
                    PrefsHelper.put("IS_WEB_SERVER", Boolean.TRUE);
                    if (!AppRule.isServerRunning()) {
                        AppRule.startServer(WebServerAct.this);
                        return;
                    }
                    return;
                }
                // Unchecking stops the server first and then stores false, so on the next visit
                // the switch reads off unless the server still reports running.
                AppRule.stopServer();
                PrefsHelper.put("IS_WEB_SERVER", Boolean.FALSE);
            }
        });
        crtWebBaseBinding.btnWebTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openBrowserChooser(WebServerAct.this, "https://localhost/internal-test");
            }
        });
        // The export button is made visible only on API 30 and above; below that it keeps the
        // visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= 30) {
            crtWebBaseBinding.tvCrtExport.setVisibility(View.VISIBLE);
        }
        crtWebBaseBinding.tvCrtExport.setOnClickListener(this);
        crtWebBaseBinding.tvInstallCrt.setOnClickListener(this);
    }
}
