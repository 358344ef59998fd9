package helper.app.common.core.util;

import com.lorrivex.sunflower.assistant.utils.DeviceUtils;

/** Whether the skip service can tap a point (gestures). */
public class GestureSupport {
    public static boolean isSupported() {
        return DeviceUtils.supportsGestures();
    }
}
