package com.lorrivex.sunflower.xp.hooker;

import android.content.Context;
import android.content.res.Resources;

import com.lorrivex.sunflower.xp.model.AdEntry;
import com.lorrivex.sunflower.xp.model.AppRule;

import java.util.HashMap;
import java.util.Map;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

/** Rules "<name>.Replace" give the app's string resource <name> the text ak. */
public class ResourceHooker {
    public void hook(Context context, ClassLoader classLoader, AppRule rules) {
        final Map<Integer, String> texts = new HashMap<>();
        for (AdEntry entry : rules.mAdMap.values()) {
            if (entry != null && entry.isEnabled() && entry.isReplace()) {
                String name = entry.ad.substring(0, entry.ad.length() - ".Replace".length());
                int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
                if (id != 0) {
                    texts.put(id, entry.ak);
                }
            }
        }
        if (texts.isEmpty()) {
            return;
        }
        XposedHelpers.findAndHookMethod(Resources.class, "getText", int.class, new XC_MethodHook() {
            @Override
            protected void afterHookedMethod(MethodHookParam param) {
                String text = texts.get((Integer) param.args[0]);
                if (text != null) {
                    param.setResult(text);
                }
            }
        });
    }
}
