package com.lorrivex.sunflower.xp.hooker;

import android.text.TextUtils;

import com.lorrivex.sunflower.xp.AdNoneHook;
import com.lorrivex.sunflower.xp.model.AdEntry;
import com.lorrivex.sunflower.xp.model.MethodHookInfo;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Arrays;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XposedBridge;

/**
 * Hooks the methods named by method rules of mAdMap (class ad, method m, parameter class names f separated by ";",
 * none meaning every method of that name) by the rule's type: 1 the method does nothing, 2 it returns the value to.
 */
public class ClassHooker {
    private final String pkg;

    public ClassHooker(AdNoneHook hook, String pkg) {
        this.pkg = pkg;
    }

    public void hook(ClassLoader classLoader) {
        for (AdEntry entry : AdNoneHook.rules.mAdMap.values()) {
            if (entry == null || entry.cmp || !entry.isEnabled() || TextUtils.isEmpty(entry.m) || !(entry.isType1() || entry.isType2())) {
                continue;
            }
            MethodHookInfo info = new MethodHookInfo();
            info.hookClass = entry.ad;
            info.methodName = entry.m;
            info.parameters = TextUtils.isEmpty(entry.f) ? null : entry.f.split(";");
            info.hookType = entry.at;
            try {
                for (Method m : classLoader.loadClass(info.hookClass).getDeclaredMethods()) {
                    if (m.getName().equals(info.methodName) && (info.parameters == null || Arrays.equals(info.parameters,
                            Arrays.stream(m.getParameterTypes()).map(Class::getName).toArray()))) {
                        XposedBridge.hookMethod(m, XC_MethodReplacement.returnConstant(result(m.getReturnType(), entry)));
                    }
                }
            } catch (Throwable t) {
                XposedBridge.log(pkg + " -> " + info.hookClass + "." + info.methodName + ": " + t);
            }
        }
    }

    private static Object result(Class<?> type, AdEntry entry) {
        if (entry.isType2() && entry.to != null) {
            if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(entry.to);
            if (type == int.class || type == Integer.class) return Integer.valueOf(entry.to);
            if (type == long.class || type == Long.class) return Long.valueOf(entry.to);
            if (type == String.class) return entry.to;
        }
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
