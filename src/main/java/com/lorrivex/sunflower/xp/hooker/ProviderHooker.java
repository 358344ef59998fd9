package com.lorrivex.sunflower.xp.hooker;

import android.content.ContentProvider;

import com.lorrivex.sunflower.xp.model.AdEntry;
import com.lorrivex.sunflower.xp.model.AppRule;

import java.util.Map;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XposedBridge;

/** With the app's ".Hook" rule on: providers that a rule switches off answer nothing at once (the switch acts on the next start). */
public class ProviderHooker {
    public static void hook(AppRule rules, String pkg, ClassLoader classLoader) {
        for (Map.Entry<String, AdEntry> entry : rules.mAdMap.entrySet()) {
            if (entry.getValue() == null || !entry.getValue().isDisable()) {
                continue;
            }
            try {
                Class<?> clazz = classLoader.loadClass(entry.getKey());
                if (ContentProvider.class.isAssignableFrom(clazz)) {
                    for (String name : new String[]{"query", "call", "insert", "getType"}) {
                        XposedBridge.hookAllMethods(clazz, name, XC_MethodReplacement.DO_NOTHING);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
