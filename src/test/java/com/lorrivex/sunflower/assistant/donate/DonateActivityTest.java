package com.lorrivex.sunflower.assistant.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import api.AccountApiTest;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {

    @Test
    public void paymentOrderOpensItsPageAndStaysUnpaid() throws Exception {
        LocalServer server = LocalServer.start(0);
        System.setProperty("sunflower.server", server.baseUrl());
        try {
            DonateActivity act = Robolectric.buildActivity(DonateActivity.class).setup().get();
            act.findViewById(R.id.s3).performClick();
            assertEquals("mt", ShadowToast.getTextOfLatestToast());
            ((EditText) act.findViewById(R.id.fj)).setText("5.50");
            act.findViewById(R.id.s3).performClick();
            AccountApiTest.await(() -> "oh".equals(ShadowToast.getTextOfLatestToast()));
            Intent page = shadowOf(act).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            try (InputStream in = new URL(page.getDataString()).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"unpaid\""));
            }
        } finally {
            System.clearProperty("sunflower.server");
            server.stop();
        }
    }
}
