package com.lorrivex.sunflower.none.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.app.skip.model.ActionStep;

@RunWith(RobolectricTestRunner.class)
public class StepsActTest {

    static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void draggedStepMovesAndIsReturned() {
        ArrayList<ActionStep> steps = new ArrayList<>();
        for (String t : new String[]{"A", "B", "C"}) {
            ActionStep s = new ActionStep();
            s.t = t;
            steps.add(s);
        }
        StepsAct act = Robolectric.buildActivity(StepsAct.class, new Intent().putExtra("action_steps_key", steps))
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = act.findViewById(R.id.recycler_view);
        assertEquals(3, list.getChildCount());
        View last = list.getChildAt(2);
        list.getChildAt(0).performLongClick();
        touch(list, MotionEvent.ACTION_MOVE, last.getTop() + last.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, last.getTop() + last.getHeight() / 2f);
        shadowOf(act).clickMenuItem(R.id.menu_edit);
        @SuppressWarnings("unchecked")
        List<ActionStep> result = (List<ActionStep>) shadowOf(act).getResultIntent().getSerializableExtra("action_steps_key");
        StringBuilder order = new StringBuilder();
        for (ActionStep s : result) order.append(s.t);
        assertEquals("BCA", order.toString());
    }
}
