package app.utils;

import app.hosts.MountMode;
import app.shell.ShellHelper;

import java.io.File;

/**
 * Reads the mount table through the root shell and remounts the partition that holds a file.
 */
public class MountUtils {

    /** The mount table line ("device mountPoint type options ...") of the partition holding file, or null. */
    private static String[] findMount(File file) {
        String path = file.getAbsolutePath();
        String[] found = null;
        for (String line : ShellHelper.Shell.run("cat /proc/mounts").getOutput().split("\n")) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length < 4) {
                continue;
            }
            String point = fields[1];
            boolean holds = path.equals(point) || path.startsWith(point.endsWith("/") ? point : point + "/");
            if (holds && (found == null || point.length() > found[1].length())) {
                found = fields;
            }
        }
        return found;
    }

    public static boolean isReadWrite(File file) {
        String[] mount = findMount(file);
        return mount != null && ("," + mount[3] + ",").contains(",rw,");
    }

    public static boolean remount(File file, MountMode mode) {
        String[] mount = findMount(file);
        return mount != null
                && ShellHelper.Shell.run("mount -o remount," + mode.getValue() + " " + mount[1]).isSuccess();
    }

    public static String formatError(String error) {
        return error == null ? "" : error.trim().replace("\n", "; ");
    }
}
