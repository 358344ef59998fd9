package com.lorrivex.sunflower.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import localserver.LocalServer;
import localserver.LocalServers;

@RunWith(RobolectricTestRunner.class)
public class LinksActivityTest {

    @Test
    public void recommendedAppsFromTheServerAreListedAndOpened() throws Exception {
        LocalServer server = LocalServers.start();
        try {
            LocalServers.post(server, "/api/v1/app_recommend", "{\"appName\":\"Made Up\",\"packageName\":\"com.example.madeup\",\"downloadUrl\":\"https://example.com/madeup.apk\",\"isWeb\":false}".getBytes(StandardCharsets.UTF_8));
            LinksActivity act = Robolectric.buildActivity(LinksActivity.class).setup().get();
            ViewGroup list = act.findViewById(R.id.ne);
            for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            TextView row = (TextView) list.getChildAt(0);
            assertEquals("Made Up", row.getText().toString());
            // Not installed: the download page opens.
            row.performClick();
            Intent open = shadowOf(act).getNextStartedActivity();
            assertEquals("https://example.com/madeup.apk", open.getDataString());
        } finally {
            LocalServers.stop(server);
        }
    }
}
