package com.ixbevan.star.wars.ui.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.security.KeyChain;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.cert.Certificate;

@RunWith(RobolectricTestRunner.class)
public class CertificationManagerActTest {

    /** A tap asks the system to install the certificate of the local HTTPS web server, answering as request 200. */
    @Test
    public void installAsksTheSystemForTheWebServersCertificate() throws Exception {
        CertificationManagerAct act = Robolectric.buildActivity(CertificationManagerAct.class).setup().get();
        act.findViewById(R.id.d5).performClick();

        ShadowActivity.IntentForResult install = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(200, install.requestCode);
        assertEquals(KeyChain.createInstallIntent().getAction(), install.intent.getAction());
        assertEquals("adsWars", install.intent.getStringExtra(KeyChain.EXTRA_NAME));
        assertArrayEquals(webServerCertificate(act).getEncoded(), install.intent.getByteArrayExtra(KeyChain.EXTRA_CERTIFICATE));
    }

    /** Once the CA store holds the installed certificate (a user CA), the screen's lookup by its name finds it. */
    @Test
    public void theInstalledCertificateIsFoundByItsName() throws Exception {
        CertificationManagerAct act = Robolectric.buildActivity(CertificationManagerAct.class).setup().get();
        Certificate certificate = webServerCertificate(act);
        KeyStore caStore = KeyStore.getInstance("PKCS12");
        caStore.load(null);
        caStore.setCertificateEntry("user:adwars", certificate);
        setField(act, "keyStore", caStore);
        setField(act, "certificate", certificate);
        assertNotNull(act.findCertificate("adsWars"));
    }

    private static Certificate webServerCertificate(Context context) throws Exception {
        KeyStore p12 = KeyStore.getInstance("PKCS12");
        try (InputStream in = context.getAssets().open("webserver.p12")) {
            p12.load(in, "adwars".toCharArray());
        }
        return p12.getCertificate("adwars");
    }

    private static void setField(CertificationManagerAct act, String name, Object value) throws Exception {
        Field field = CertificationManagerAct.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(act, value);
    }
}
