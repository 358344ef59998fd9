package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorrivex.sunflower.xp.AdNoneHook;
import com.lorrivex.sunflower.xp.model.AdEntry;

import java.lang.ref.WeakReference;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

/**
 * Keeps the top activity and applies the rule of an activity (mAdMap keyed by its class, no method) when it
 * resumes: types 3 and 7 start the activity "to" instead, types 4 and 7 finish it after d ms.
 */
public class ActivityHooker {
    public void hook(ClassLoader classLoader, String pkg) {
        XposedHelpers.findAndHookMethod(Activity.class, "onResume", new XC_MethodHook() {
            @Override
            protected void afterHookedMethod(MethodHookParam param) {
                Activity activity = (Activity) param.thisObject;
                AdNoneHook.topActivity = new WeakReference<>(activity);
                AdEntry entry = AdNoneHook.rules == null ? null : AdNoneHook.rules.getEntry(activity.getClass().getName());
                if (entry == null || entry.cmp || !entry.isEnabled() || !TextUtils.isEmpty(entry.m)) {
                    return;
                }
                if (entry.isRedirect() && !TextUtils.isEmpty(entry.to)) {
                    activity.startActivity(new Intent().setClassName(activity, entry.to));
                }
                if (entry.isType4Or7()) {
                    new Handler(Looper.getMainLooper()).postDelayed(activity::finish, entry.d);
                }
                if (entry.isRedirect() || entry.isType4Or7()) {
                    AdNoneHook.showAdTips(activity);
                }
            }
        });
    }
}
