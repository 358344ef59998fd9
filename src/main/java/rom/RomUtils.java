package rom;

import android.os.Build;

public class RomUtils {
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiuiRom() {
        return isMiui();
    }
}
