package rom;

import android.os.Build;

public class RomUtils {
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiuiRom() {
        return isMiui();
    }

    /** A vendor ROM with a permission of its own for starting screens from the background (MIUI). */
    public static boolean isCustomRom() {
        return isMiui();
    }
}
