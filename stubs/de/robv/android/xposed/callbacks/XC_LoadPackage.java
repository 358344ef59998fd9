// Stand-in for de.robv.android.xposed.callbacks.XC_LoadPackage (Xposed API, not served anywhere): what the host tells a module about a loaded package.
package de.robv.android.xposed.callbacks;

import android.content.pm.ApplicationInfo;

public abstract class XC_LoadPackage {
    public static class LoadPackageParam {
        public String packageName;
        public String processName;
        public ClassLoader classLoader;
        public ApplicationInfo appInfo;
        public boolean isFirstApplication;
    }
}
