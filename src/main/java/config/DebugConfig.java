package config;

/** Debug-only paths of the screens; off in this build. */
public class DebugConfig {
    public static boolean enabled = false;
}
