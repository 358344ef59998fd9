package plugin;

import android.text.TextUtils;

import com.lorrivex.sunflower.xp.AdNoneHook;
import com.lorrivex.sunflower.xp.model.AdEntry;

import dalvik.system.DexClassLoader;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

/** With the app's "<pkg>.Hook" rule on: code plugins whose file path holds one of its names (ak, ";" separated) fail to load. */
public class PluginHooker {
    public static void hook(String pkg, ClassLoader classLoader) {
        AdEntry entry = AdNoneHook.rules.getEntry(pkg + ".Hook");
        if (entry == null || TextUtils.isEmpty(entry.ak)) {
            return;
        }
        final String[] names = entry.ak.split(";");
        XposedBridge.hookAllConstructors(DexClassLoader.class, new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                String path = String.valueOf(param.args[0]);
                for (String name : names) {
                    if (!name.isEmpty() && path.contains(name)) {
                        param.setThrowable(new IllegalStateException(pkg + " plugin blocked: " + path));
                        return;
                    }
                }
            }
        });
    }
}
