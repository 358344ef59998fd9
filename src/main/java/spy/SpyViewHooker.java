package spy;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;
import hook.view.hide.SpyClickListener;

/** Spy mode: the app's screens take no touches; lifting the finger picks the view under it (SpyClickListener). */
public class SpyViewHooker {
    public void hookSpyViews(String pkg) {
        final SpyClickListener spy = new SpyClickListener(pkg);
        XposedHelpers.findAndHookMethod(Activity.class, "dispatchTouchEvent", MotionEvent.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                MotionEvent event = (MotionEvent) param.args[0];
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View view = viewAt(((Activity) param.thisObject).getWindow().getDecorView(), (int) event.getRawX(), (int) event.getRawY());
                    if (view != null) {
                        spy.onClick(view);
                    }
                }
                param.setResult(true);
            }
        });
    }

    private static View viewAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = viewAt(((ViewGroup) view).getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        return view;
    }
}
