package paths;

import android.content.Context;

import com.lorrivex.sunflower.xp.model.ReplaceInfo;

import java.io.File;

public class PathUtils {

    /** An absolute path to a named file or directory, without "..", "//" or a trailing slash. */
    public static boolean isFilePath(String path) {
        return path != null && path.length() > 1 && path.startsWith("/") && !path.endsWith("/")
                && !path.contains("//") && !path.contains("..");
    }

    public static boolean isDirectoryPath(String path) {
        return isFilePath(path);
    }

    /** "/", the storage root or a folder above it. */
    public static boolean isRootOrParentRoot(String path, Context context) {
        return ReplaceInfo.isRootDir(path);
    }

    /** Paths that are never replaced or locked: the roots, the system's own folders and this app's files. */
    public static boolean isProtectedPath(String path, Context context) {
        if (isRootOrParentRoot(path, context)) return true;
        for (String dir : new String[]{"/system", "/proc", "/dev", "/vendor", "/data", "/data/data", "/data/app", "/data/system"}) {
            if (path.equals(dir) || path.equals(dir + "/")) return true;
        }
        return context != null && path.startsWith(new File(context.getApplicationInfo().dataDir).getAbsolutePath());
    }
}
