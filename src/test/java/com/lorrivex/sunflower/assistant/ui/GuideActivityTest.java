package com.lorrivex.sunflower.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void tipsPageOpensTheHelpPagesAndCloses() {
        GuideActivity act = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals("tk", ((TextView) act.findViewById(R.id.rf)).getText().toString());
        act.findViewById(R.id.d7).performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://wiki.project.example", open.getDataString());
        act.findViewById(R.id.d9).performClick();
        assertTrue(act.isFinishing());
    }
}
