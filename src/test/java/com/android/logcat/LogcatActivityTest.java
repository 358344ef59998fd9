package com.android.logcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogcatActivityTest {

    @Test
    public void logcatLinesAreReadIntoItemsThatTheScreenLists() throws Exception {
        LogItem item = new LogItem("12-18 13:37:42.123  4321  4330 W AdSkip  : skipped com.example.madeup");
        assertEquals(4321, item.processId);
        assertEquals("W/AdSkip: skipped com.example.madeup", item.toString());
        assertTrue(LogItem.IGNORED_LINES.contains("--------- beginning of main"));
        try {
            new LogItem("not a log line");
            throw new AssertionError();
        } catch (IllegalStateException expected) {
            // the reader skips such lines
        }

        // The host has no logcat program, so the screen starts with its list empty.
        LogcatActivity act = Robolectric.buildActivity(LogcatActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0, list.getCount());
    }
}
