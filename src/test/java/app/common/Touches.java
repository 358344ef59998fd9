package app.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * Test helper: a finger's DOWN and UP at the middle of a view that shows on screen, sent to its window, as a user
 * taps it; {@link #tapBox} taps the first box (check box, radio button, switch) of a list row.
 */
public final class Touches {
    private Touches() {
    }

    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        View root = view.getRootView();
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        assertTrue("off the window", y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tapBox(View row) {
        tap(box(row));
    }

    private static View box(View view) {
        if (view instanceof CompoundButton) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = box(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
