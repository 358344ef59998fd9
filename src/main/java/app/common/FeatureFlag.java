/*
 * A static flag that starts false; isDebug simply returns isEnabled.
 */
package app.common;

public class FeatureFlag {
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebug() {
        return isEnabled();
    }
}
