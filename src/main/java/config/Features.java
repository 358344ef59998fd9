package config;

/** The parts this build has. */
public class Features {
    /** The BaJie (accessibility) and ShaProxy (VPN) parts are in this build. */
    public static boolean isAvailable() {
        return true;
    }
}
