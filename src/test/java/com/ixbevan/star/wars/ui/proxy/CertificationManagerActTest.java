package com.ixbevan.star.wars.ui.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.security.KeyChain;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.security.KeyStore;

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
        KeyStore p12 = KeyStore.getInstance("PKCS12");
        try (InputStream in = act.getAssets().open("webserver.p12")) {
            p12.load(in, "adwars".toCharArray());
        }
        assertArrayEquals(p12.getCertificate("adwars").getEncoded(), install.intent.getByteArrayExtra(KeyChain.EXTRA_CERTIFICATE));
    }

    /** Once the CA store holds the installed certificate (a user CA), the screen's lookup by its name finds it. */
    @Test
    public void theInstalledCertificateIsFoundByItsName() throws Exception {
        CertificationManagerAct act = Robolectric.buildActivity(CertificationManagerAct.class).setup().get();
        KeyStore p12 = KeyStore.getInstance("PKCS12");
        try (InputStream in = act.getAssets().open("webserver.p12")) {
            p12.load(in, "adwars".toCharArray());
        }
        KeyStore caStore = KeyStore.getInstance("PKCS12");
        caStore.load(null);
        caStore.setCertificateEntry("user:adwars", p12.getCertificate("adwars"));
        for (String field : new String[]{"keyStore", "certificate"}) {
            java.lang.reflect.Field f = CertificationManagerAct.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(act, field.equals("keyStore") ? caStore : p12.getCertificate("adwars"));
        }
        assertNotNull(act.findCertificate("adsWars"));
    }
}
