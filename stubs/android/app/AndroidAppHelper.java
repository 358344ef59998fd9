// Stand-in for android.app.AndroidAppHelper (part of the Xposed API, not served anywhere): the application of this process.
package android.app;

public final class AndroidAppHelper {
    public static Application currentApplication() {
        return ActivityThread.currentApplication();
    }
}
