/*
 * Reports whether the app's own certificate, read from a bundled PKCS12 asset, is installed in the
 * Android CA store, and offers to install it. A background task loads both the certificate and the
 * store and searches the store for a matching entry. Its result reaches updateStatus, which turns
 * it into certStatus for the layout. findCertificate also sets certSource, which updateStatus
 * reads. The install button launches the system install screen, and a confirmed result with
 * request 200 runs the check again.
 */
package com.ixbevan.star.wars.ui.proxy;

import android.content.Intent;
import android.os.Bundle;
import android.security.KeyChain;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.log.LogUtils;
import app.common.ToastUtils;
import com.lorrivex.sunflower.assistant.view.ViewUtils;
import com.ixbevan.star.wars.R;
import com.ixbevan.star.wars.base.BaseAsyncTask;
import com.ixbevan.star.wars.base.TaskHelper;
import com.ixbevan.star.wars.databinding.CertificationManagerBinding;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;

import org.u2bb.u2bb.u2bb.u2bd_2;

public class CertificationManagerAct extends BaseActivity implements View.OnClickListener {

    /**
     * Written by the background task. It stays null if the asset could not be read, and
     * updateStatus treats that as fatal.
     */
    private X509Certificate certificate;
    private KeyStore keyStore;
    private CertificationManagerBinding binding;
    /**
     * Set to SYSTEM or USER only when findCertificate finds a match. updateStatus reads it only
     * when a match was returned.
     */
    private String certSource = "";
    /**
     * Stays -1 until the first check finishes. It then becomes 0 when the certificate is not
     * found, 1 when it is found outside the system store, and 2 when it is found in the system
     * store.
     */
    private ObservableInt certStatus = new ObservableInt(-1);

    @Override
    public String getAppName() {
        return getString(R.string.no);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.ad);
        binding.setCertStatus(certStatus);
        binding.installButton.setOnClickListener(this);
        ViewUtils.setText(binding.descriptionView, getString(R.string.f5));

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        reloadCertificates();
    }

    private void updateStatus(X509Certificate systemCertificate) {
        // Without both the store and the app's certificate no status can be shown, so the screen
        // reports the failure and closes.
        if (keyStore == null || certificate == null) {
            ToastUtils.show("证书加载失败~");
            finish();
            return;
        }
        if (systemCertificate == null) {
            // 未从系统证书列表找到
            certStatus.set(0);
        } else {
            if ("SYSTEM".equals(certSource)) {
                // 从系统证书列表找到
                certStatus.set(2);
            } else {
                // 证书已经在列表中
                certStatus.set(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.d5:
                try {
                    // An IOException from reading the asset is shown as a toast, and no install
                    // screen is launched.
                    installCertificate("adsWars Personal CA", "adsWars");
                } catch (IOException e) {
                    ToastUtils.show(e.getMessage());
                }
                break;
        }
    }

    /**
     * doInBackground writes the certificate and keyStore fields, and onPostExecute reads them only
     * after that work has returned.
     */
    BaseAsyncTask<Void, X509Certificate> loadTask = new BaseAsyncTask<Void, X509Certificate>() {
        @Override
        public X509Certificate doInBackground(Void... params) {
            try {
                certificate = loadCertificate();
                // AndroidCAStore is the platform keystore that lists trusted CA certificates.
                // load(null) must run before its aliases can be read.
                keyStore = KeyStore.getInstance("AndroidCAStore");
                keyStore.load(null);
            } catch (IOException | GeneralSecurityException e) {
                e.printStackTrace();
            }

            // The search runs only when both loads succeeded. Otherwise null is returned and
            // updateStatus closes the screen.
            if(keyStore != null && certificate !=null) {
                return findCertificate("adsWars");
            }

            return null;
        }

        @Override
        public void onPostExecute(X509Certificate systemCertificate) {
            updateStatus(systemCertificate);
            dismissLoading();
        }
    };

    private void reloadCertificates() {
        new TaskHelper.AsyncTaskRunner<>(this, loadTask).execute();
        showLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed install re-checks. A cancelled dialog leaves the shown status as it
        // was.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            reloadCertificates();
        }
    }

    public X509Certificate findCertificate(String path) {
        X509Certificate systemCertificate = null;
        try {
            // Every alias is scanned, and the first entry whose subject passes u2bd_2.ʾ against
            // path and whose encoded bytes equal the app's certificate ends the loop. A matching
            // subject alone is not enough, because another certificate with different bytes is
            // skipped.
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();

                final Certificate cert = keyStore.getCertificate(alias);

                if (cert instanceof X509Certificate) {
                    final X509Certificate x509 = (X509Certificate) cert;
                    final String name = x509.getSubjectDN().getName();
                    if (u2bd_2.ʾ(name, path)) {
                        LogUtils.d("CertificationManagerAct", "certificate file -> " + alias);
                        LogUtils.i("CertificationManagerAct", name);

                        if (Arrays.equals(certificate.getEncoded(), x509.getEncoded())) {
                            // An alias picked out by u2bd_2.ʿ with "system" counts as the system
                            // store. Any other alias counts as the user store.
                            if (u2bd_2.ʿ(alias, "system")) {
                                certSource = "SYSTEM";
                                LogUtils.d("CertificationManagerAct", "system -> " + alias);
                            } else {
                                certSource = "USER";
                                LogUtils.d("CertificationManagerAct", "user -> " + alias);
                            }
                            systemCertificate = x509;
                            break;
                        }
                    }
                }
            }

        } catch (KeyStoreException | CertificateEncodingException e) {
            // systemCertificate is assigned only right before the break, so an exception during
            // the scan makes the method return null, which shows as status 0.
            e.printStackTrace();
        }
        return systemCertificate;
    }

    // The app's own certificate: the one the local HTTPS web server uses (assets/webserver.p12)
    private X509Certificate loadCertificate() throws IOException {
        try (InputStream in = getAssets().open("webserver.p12")) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, "adwars".toCharArray());
            // KeyStore.getCertificate returns null for an unknown alias, so the caller can receive
            // null here, and updateStatus then treats it as a load failure.
            return (X509Certificate) store.getCertificate("adwars");
        } catch (GeneralSecurityException e) {
            // Wrapping keystore and certificate errors in IOException leaves callers with a single
            // checked exception type.
            throw new IOException(e);
        }
    }

    // Asks the system to install the app's certificate under the given name; the answer comes to
    // onActivityResult as request 200
    public void installCertificate(final String ca_cn, final String ca_alias) throws IOException {
        try {
            Intent intent = KeyChain.createInstallIntent();
            intent.putExtra(KeyChain.EXTRA_CERTIFICATE, loadCertificate().getEncoded());
            intent.putExtra(KeyChain.EXTRA_NAME, ca_alias);
            // The request code 200 is the one onActivityResult checks before reloading.
            startActivityForResult(intent, 200);
        } catch (CertificateEncodingException e) {
            throw new IOException(e);
        }
    }
}
