package com.ixbevan.star.wars.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrivex.sunflower.none.ui.AA;
import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import info.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class TabSequenceEditActTest {

    private static ViewGroup open() {
        TabSequenceEditAct act = Robolectric.buildActivity(TabSequenceEditAct.class).setup().get();
        return act.findViewById(R.id.recycler_view);
    }

    private static String names(ViewGroup list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tab_name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggingARowSavesTheTabOrderTheMainScreenReads() {
        ViewGroup list = open();
        assertEquals("c8 g3 cj dq", names(list));
        // Take the first row by its handle and move it down over the next two rows.
        touch(list.getChildAt(0).findViewById(R.id.iv_drag), MotionEvent.ACTION_DOWN, 5);
        View second = list.getChildAt(1);
        touch(list, MotionEvent.ACTION_MOVE, (second.getTop() + second.getBottom()) / 2f);
        View third = list.getChildAt(2);
        touch(list, MotionEvent.ACTION_MOVE, (third.getTop() + third.getBottom()) / 2f);
        touch(list, MotionEvent.ACTION_UP, 0);

        assertEquals("g3 cj c8 dq", names(list));
        assertEquals("2,3,1,4,", AppInfo.getTabCodes());
        assertEquals("g3 cj c8 dq", names(open()));
    }

    @Test
    public void tabsOneAndTwoAreNeverBothOff() {
        ViewGroup list = open();
        list.getChildAt(0).findViewById(R.id.ll_status).performClick();
        assertFalse(AA.isTabBaJie());
        // The second row is ShaProxy (tab code 2): it switches ShaProxy off, not WuKong.
        list.getChildAt(1).findViewById(R.id.ll_status).performClick();
        assertFalse(AA.isShaProxy());
        assertTrue(AA.isWuKong());
        assertTrue(AA.isTabBaJie());
        // The last tab cannot be switched off.
        assertFalse(list.getChildAt(3).findViewById(R.id.cb_status).isEnabled());
    }

    @Test
    public void aTapOnTheHandleStartsNoDragAfterRelease() {
        ViewGroup list = open();
        View handle = list.getChildAt(0).findViewById(R.id.iv_drag);
        touch(handle, MotionEvent.ACTION_DOWN, 5);
        // The list ends the drag on release; the handle then sees the same release.
        touch(list, MotionEvent.ACTION_UP, 5);
        touch(handle, MotionEvent.ACTION_UP, 5);
        // A later finger move over the rows must not move the tapped row.
        View third = list.getChildAt(2);
        touch(list, MotionEvent.ACTION_MOVE, (third.getTop() + third.getBottom()) / 2f);
        touch(list, MotionEvent.ACTION_UP, 0);

        assertEquals("c8 g3 cj dq", names(list));
    }
}
