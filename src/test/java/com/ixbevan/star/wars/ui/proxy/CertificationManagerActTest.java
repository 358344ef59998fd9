package com.ixbevan.star.wars.ui.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificationManagerActTest {

    /** The app holds no CA of its own (loadCertificate gives none), so the check reports the failure and closes. */
    @Test
    public void checkWithoutTheAppsCertificateClosesTheScreen() throws Exception {
        CertificationManagerAct act = Robolectric.buildActivity(CertificationManagerAct.class).setup().get();
        act.findViewById(R.id.d5).performClick();
        assertFalse(act.isFinishing());

        act.onActivityResult(200, Activity.RESULT_OK, null);
        for (int i = 0; i < 300 && !act.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(act.isFinishing());
        assertEquals("证书加载失败~", ShadowToast.getTextOfLatestToast());
    }
}
