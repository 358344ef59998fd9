package system.device.vendor;

import android.os.Build;

import rom.RomUtils;

/** The maker's ROM the device runs, by its manufacturer. */
public class Rom {
    private static boolean madeBy(String... makers) {
        for (String maker : makers) {
            if (maker.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMiui() {
        return RomUtils.isMiui();
    }

    public static boolean isSmartisan() {
        return madeBy("smartisan");
    }

    public static boolean isEmui() {
        return madeBy("huawei", "honor");
    }

    public static boolean isFlyme() {
        return madeBy("meizu");
    }

    public static boolean isOppo() {
        return madeBy("oppo");
    }

    public static boolean isVivo() {
        return madeBy("vivo");
    }
}
