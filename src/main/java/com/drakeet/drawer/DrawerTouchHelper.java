/*
 * Turns sideways touch gestures on a container into drawer drags. The owning view group first
 * passes events to handleInterceptTouchEvent, which claims a gesture once it moves past the touch
 * slop, more sideways than vertical, toward a drawer the callback allows, and only when no child
 * under the finger can scroll that way. It then passes them to handleTouchEvent, which locks the
 * gesture to the left or right drawer, reports the drag distance and finally opens or closes that
 * drawer by distance or fling speed. Both handlers use the down position saved during
 * interception, so the intercept path must see ACTION_DOWN first.
 */
package com.drakeet.drawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class DrawerTouchHelper
{

  /**
   * Zero means no side chosen yet; during a drag, state holds Gravity.LEFT or Gravity.RIGHT.
   */
  private static final int STATE_UNDEFINED = 0;
  private final Context context;
  private final DrawerCallback callback;
  private final int touchSlop;
  private final int edgeSize;
  private final int minFlingDistance;
  private final int minFlingVelocity;
  private int state = STATE_UNDEFINED;

  private float lastX;
  private float downX;
  private float downY;
  private boolean dragging = false;
  private boolean settleOpen = false;
  private VelocityTracker velocityTracker = null;

  public DrawerTouchHelper(Context context, DrawerCallback callback) {
    this.context = context;
    this.callback = callback;
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // These thresholds are converted from dp to pixels; minFlingVelocity is compared with speeds
    // in pixels per second.
    edgeSize = dp(8);
    minFlingDistance = dp(80);
    minFlingVelocity = dp(150);
  }

  /**
   * Walks the children topmost first, shifting the point into each child's coordinates by the
   * parent's scroll. It returns true if any visible child under the point, or v itself when checkV
   * is set, can scroll toward -dx. The root is passed with checkV false, so only its descendants
   * count.
   */
  private boolean canScrollChild(View v, boolean checkV, int dx, int x, int y) {
    if (v instanceof ViewGroup) {
      final ViewGroup group = (ViewGroup) v;
      final int scrollX = v.getScrollX();
      final int scrollY = v.getScrollY();
      for (int i = group.getChildCount() - 1; i >= 0; i--) {
        final View child = group.getChildAt(i);
        if (child.getVisibility() != View.VISIBLE) continue;
        if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
            && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
            && canScrollChild(child, true, dx, x + scrollX - child.getLeft(),
                              y + scrollY - child.getTop())) {
          return true;
        }
      }
    }
    return checkV && v.canScrollHorizontally(-dx);
  }

  private int dp(int value) {
    // Rounds to the nearest pixel: 8dp at density 1.33 gives 10.64 + 0.5 = 11.14, truncated to 11.
    return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  @SuppressLint("RtlHardcoded")
  private boolean isDragAllowed(float dx) {
    // A positive dx is a rightward swipe, which would open the left drawer.
    return (dx > 0 && callback.canOpenDrawer(Gravity.LEFT)) ||
        (dx < 0 && callback.canOpenDrawer(Gravity.RIGHT));
  }

  @SuppressLint("RtlHardcoded")
  private boolean isAnyDrawerOpen() {
    return callback.isDrawerOpen(Gravity.LEFT) || callback.isDrawerOpen(Gravity.RIGHT);
  }

  public boolean handleInterceptTouchEvent(MotionEvent ev) {
    final int action = ev.getActionMasked();
    final float x = ev.getX();
    final float y = ev.getY();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = x;
        downY = y;
        return false;
      case MotionEvent.ACTION_MOVE:
        final int dx = (int) (x - lastX);
        // When a child can take the move, the event is left to it and lastX is kept, so the next
        // dx spans both moves.
        if (canScrollChild(callback.getDrawerMainContainer(), false, dx, (int) x, (int) y)) {
          return false;
        }
        lastX = x;
        final float totalDx = x - downX;
        final float totalDy = y - downY;
        // Uses totals from the down point, so a slow drift past the slop still triggers.
        return Math.abs(totalDx) > touchSlop && Math.abs(totalDx) > Math.abs(totalDy)
            && isDragAllowed(totalDx);
    }
    return false;
  }

  @SuppressLint("RtlHardcoded")
  public boolean handleTouchEvent(MotionEvent ev) {
    final float x = ev.getX();
    final int action = ev.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_MOVE:
        final float dx = x - downX;
        if (isAnyDrawerOpen() || !isDragAllowed(dx)) {
          return false;
        }
        final float absDx = Math.abs(dx);
        // A drag begins only once the finger is more than edgeSize from downX; after that, every
        // move is tracked even if it falls back inside that band.
        if (absDx > edgeSize || dragging) {
          if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
          }
          velocityTracker.addMovement(ev);
          final boolean justDragging = dragging;
          dragging = true;
          // Distance alone sets the outcome here; a fling at release can override it.
          settleOpen = absDx > minFlingDistance;
          if (state == STATE_UNDEFINED) {
            state = dx > 0 ? Gravity.LEFT : Gravity.RIGHT;
          } else if ((state == Gravity.LEFT && dx < 0) || (state == Gravity.RIGHT && dx > 0)) {
            downX = x;
            return false;
          }
          // The reported distance excludes the edge band: absDx 30px with edgeSize 16px reports
          // 14.
          callback.onDrag(state, absDx - edgeSize);
          if (!justDragging) {
            callback.onDragStart();
          }
        }
        return dragging;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          if (velocityTracker != null) {
            // 1000 gives the velocity in pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            final float xVelo = velocityTracker.getXVelocity();
            final boolean isLeft = state == Gravity.LEFT;
            // A fast rightward fling opens a left drawer and closes a right one, and a leftward
            // fling does the reverse; speeds within ±minFlingVelocity keep the distance result.
            if (xVelo > minFlingVelocity) {
              settleOpen = isLeft;
            } else if (xVelo < -minFlingVelocity) {
              settleOpen = !isLeft;
            }
          }
          if (settleOpen) {
            callback.openDrawer(state);
          } else {
            callback.closeDrawer(state);
          }
        }
        // Resets on every up or cancel, even without a drag, so the next gesture starts clean.
        settleOpen = false;
        dragging = false;
        state = STATE_UNDEFINED;
        if (velocityTracker != null) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
    }
    // Returns true for DOWN and other actions, so the rest of the gesture keeps arriving.
    return true;
  }

  public interface DrawerCallback
  {
    View getDrawerMainContainer();

    boolean canOpenDrawer(int gravity);

    boolean isDrawerOpen(int gravity);

    void onDrag(int gravity, float dx);

    void openDrawer(int gravity);

    void closeDrawer(int gravity);

    void onDragStart();
  }
}
