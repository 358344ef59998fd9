// Stand-in for de.robv.android.xposed.IXposedHookLoadPackage (Xposed API, not served anywhere): the module's call when an app's package loads.
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public interface IXposedHookLoadPackage {
    void handleLoadPackage(XC_LoadPackage.LoadPackageParam param) throws Throwable;
}
