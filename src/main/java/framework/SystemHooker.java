package framework;

import android.content.ComponentName;
import android.content.Intent;

import com.lorrivex.sunflower.xp.AdNoneHook;
import com.lorrivex.sunflower.xp.helper.AdRulesHelper;
import com.lorrivex.sunflower.xp.model.AdEntry;
import com.lorrivex.sunflower.xp.model.AppRule;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

/** In the system process: the intent firewall refuses to start an activity that its app's rules switch off. */
public class SystemHooker {
    private final AdNoneHook hook;

    public SystemHooker(AdNoneHook hook) {
        this.hook = hook;
    }

    public void hook(XC_LoadPackage.LoadPackageParam param) {
        XposedBridge.hookAllMethods(XposedHelpers.findClass("com.android.server.firewall.IntentFirewall", param.classLoader),
                "checkStartActivity", new XC_MethodHook() {
                    @Override
                    protected void beforeHookedMethod(MethodHookParam param) {
                        ComponentName cn = ((Intent) param.args[0]).getComponent();
                        if (cn == null) {
                            return;
                        }
                        AppRule rules = AdRulesHelper.loadRules(hook.getRulesPath(cn.getPackageName()), cn.getPackageName());
                        AdEntry entry = rules == null ? null : rules.getEntry(cn.getClassName());
                        if (entry != null && entry.isDisable()) {
                            param.setResult(false);
                        }
                    }
                });
    }
}
