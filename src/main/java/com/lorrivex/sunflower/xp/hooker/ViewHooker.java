package com.lorrivex.sunflower.xp.hooker;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.sunflower.xp.AdNoneHook;
import com.lorrivex.sunflower.xp.model.DlgHookInfo;

import java.util.List;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;
import hook.view.hide.ViewHider;

/**
 * Applies the dialog rules (mDlgList) as a dialog shows: a dialog of class n holding a view of id and text t is kept
 * from showing, dismissed, or gets the view clkId / clkTxt clicked, after d ms. Ids and texts match as view rules do.
 */
public class ViewHooker {
    public ViewHooker(AdNoneHook hook) {
    }

    public void hook(ClassLoader classLoader, String pkg) {
        final List<DlgHookInfo> rules = AdNoneHook.rules.mDlgList;
        if (rules == null || rules.isEmpty()) {
            return;
        }
        XposedHelpers.findAndHookMethod(Dialog.class, "show", new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                final Dialog dialog = (Dialog) param.thisObject;
                dialog.create();
                View decor = dialog.getWindow().getDecorView();
                for (final DlgHookInfo info : rules) {
                    if (!TextUtils.isEmpty(info.n) && !dialog.getClass().getName().startsWith(info.n)
                            || (!TextUtils.isEmpty(info.id) || !TextUtils.isEmpty(info.t)) && findView(decor, info.id, info.t) == null) {
                        continue;
                    }
                    if (!info.isAutoCancel() && !info.isAutoClick()) {
                        param.setResult(null);
                        return;
                    }
                    final View target = info.isAutoClick() ? findView(decor, info.clkId, info.clkTxt) : null;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (target != null) {
                            target.performClick();
                        } else if (info.isAutoCancel()) {
                            dialog.dismiss();
                        }
                    }, info.d);
                    return;
                }
            }
        });
    }

    private static View findView(View view, String id, String text) {
        if (ViewHider.matchView(view, view.getClass().getName(), id, text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
