package env;

import android.os.Build;
import android.os.Process;

import java.io.File;

import clip.RulePaths;

public class EnvChecker {
    /** In the system process: makes the shared rule folders that the app copies rules to, open to every app. */
    public static void prepare() {
        for (String path : new String[]{RulePaths.getActRulesPath(), RulePaths.getActVersPath()}) {
            File dir = new File(path);
            if (!path.isEmpty() && (dir.isDirectory() || dir.mkdirs())) {
                dir.setReadable(true, false);
                dir.setWritable(true, false);
                dir.setExecutable(true, false);
            }
        }
    }

    /** False in an isolated process, which can read neither files nor providers, so no rules. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !Process.isIsolated();
    }
}
