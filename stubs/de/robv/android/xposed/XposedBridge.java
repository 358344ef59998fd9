// Stand-in for de.robv.android.xposed.XposedBridge (Xposed API, not served anywhere). It keeps the hooks placed on each
// member; as the host cannot patch framework code here, it runs them when the host calls the member through invokeHooked.
package de.robv.android.xposed;

import android.util.Log;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class XposedBridge {
    private static final Map<Member, Set<XC_MethodHook>> hooks = new HashMap<>();

    public static void log(String text) {
        Log.i("Xposed", text);
    }

    public static void log(Throwable t) {
        Log.e("Xposed", Log.getStackTraceString(t));
    }

    public static XC_MethodHook.Unhook hookMethod(Member member, XC_MethodHook callback) {
        synchronized (hooks) {
            hooks.computeIfAbsent(member, m -> new LinkedHashSet<>()).add(callback);
        }
        return callback.new Unhook(member);
    }

    public static void unhookMethod(Member member, XC_MethodHook callback) {
        synchronized (hooks) {
            Set<XC_MethodHook> set = hooks.get(member);
            if (set != null) set.remove(callback);
        }
    }

    public static Set<XC_MethodHook.Unhook> hookAllMethods(Class<?> clazz, String name, XC_MethodHook callback) {
        Set<XC_MethodHook.Unhook> unhooks = new HashSet<>();
        for (Method m : clazz.getDeclaredMethods()) {
            if (m.getName().equals(name)) unhooks.add(hookMethod(m, callback));
        }
        return unhooks;
    }

    public static Set<XC_MethodHook.Unhook> hookAllConstructors(Class<?> clazz, XC_MethodHook callback) {
        Set<XC_MethodHook.Unhook> unhooks = new HashSet<>();
        for (Constructor<?> c : clazz.getDeclaredConstructors()) unhooks.add(hookMethod(c, callback));
        return unhooks;
    }

    /** The hooks of a member; a method not hooked itself takes those of the nearest overridden method that is. */
    private static List<XC_MethodHook> hooksOf(Member member) {
        synchronized (hooks) {
            Set<XC_MethodHook> set = hooks.get(member);
            if (set == null && member instanceof Method) {
                Method m = (Method) member;
                for (Class<?> c = m.getDeclaringClass().getSuperclass(); c != null && set == null; c = c.getSuperclass()) {
                    try {
                        set = hooks.get(c.getDeclaredMethod(m.getName(), m.getParameterTypes()));
                    } catch (NoSuchMethodException ignored) {
                    }
                }
            }
            return set == null ? new ArrayList<>() : new ArrayList<>(set);
        }
    }

    /**
     * The host's call of a hooked member: the before callbacks, then the member itself (a constructor makes the new
     * object, which is then thisObject and the result) unless a callback set a result or throwable, then the after
     * callbacks of those whose before callback ran, in reverse. A throwable left set is thrown to the caller.
     */
    public static Object invokeHooked(Member member, Object thisObject, Object... args) throws Throwable {
        List<XC_MethodHook> callbacks = hooksOf(member);
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = member;
        param.thisObject = thisObject;
        param.args = args == null ? new Object[0] : args;
        int ran = 0;
        while (ran < callbacks.size() && !param.returnEarly) {
            try {
                callbacks.get(ran++).beforeHookedMethod(param);
            } catch (Throwable t) {
                log(t);
            }
        }
        if (!param.returnEarly) {
            try {
                ((AccessibleObject) member).setAccessible(true);
                if (member instanceof Constructor) {
                    param.thisObject = ((Constructor<?>) member).newInstance(param.args);
                    param.setResult(param.thisObject);
                } else {
                    param.setResult(((Method) member).invoke(param.thisObject, param.args));
                }
            } catch (InvocationTargetException e) {
                param.setThrowable(e.getCause());
            }
        }
        while (ran > 0) {
            try {
                callbacks.get(--ran).afterHookedMethod(param);
            } catch (Throwable t) {
                log(t);
            }
        }
        if (param.hasThrowable()) throw param.getThrowable();
        return param.getResult();
    }
}
