// Stand-in for de.robv.android.xposed.IXposedHookZygoteInit (Xposed API, not served anywhere): the module's call when zygote starts.
package de.robv.android.xposed;

public interface IXposedHookZygoteInit {
    void initZygote(StartupParam startupParam) throws Throwable;

    final class StartupParam {
        public String modulePath;
        public boolean startsSystemServer;
    }
}
