package com.lorrivex.sunflower.xp.hooker;

import android.text.TextUtils;
import android.webkit.WebView;

import com.lorrivex.sunflower.xp.AdNoneHook;
import com.lorrivex.sunflower.xp.model.AdEntry;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

/** The app's "<pkg>.Url" rule (ak: parts of URLs separated by ";") keeps its web views from loading such URLs. */
public class UrlHooker {
    private final AdNoneHook hook;

    public UrlHooker(AdNoneHook hook) {
        this.hook = hook;
    }

    public void hook(ClassLoader classLoader, String pkg) {
        AdEntry entry = hook.getModelByName(pkg + ".Url");
        if (entry == null || !entry.isEnabled() || TextUtils.isEmpty(entry.ak)) {
            return;
        }
        final String[] parts = entry.ak.split(";");
        XposedBridge.hookAllMethods(WebView.class, "loadUrl", new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                String url = String.valueOf(param.args[0]);
                for (String part : parts) {
                    if (!part.isEmpty() && url.contains(part)) {
                        param.setResult(null);
                        return;
                    }
                }
            }
        });
    }
}
