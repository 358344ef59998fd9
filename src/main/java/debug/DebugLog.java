package debug;

import app.common.FeatureFlag;

/** The debug switch (FeatureFlag's) under the name the hook code uses. */
public class DebugLog extends FeatureFlag {
    public static boolean ifDebug() {
        return isEnabled();
    }
}
