/*
 * Installs a hosts file into /system/etc/hosts on a rooted device. replaceHosts does the core
 * work: it checks free space, makes the partition writable if needed, and copies the file with dd,
 * root ownership and mode 644, then returns the partition to read-only. The two replaceWith
 * methods stage or reuse a file named hosts in the app's private files directory, call
 * replaceHosts, and return a map holding either a hosts path or an errMsg.
 */
package app.hosts;

import android.content.Context;

import app.command.CommandRunner;
import app.shell.ShellHelper;
import app.shell.ShellResult;
import app.utils.MountUtils;
import app.common.ToastUtils;

import com.lorrivex.sunflower.none.ui.AppConfig;
import com.ixbevan.star.wars.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HostsFileUtils {
    /**
     * fileName is resolved inside the app's files directory, and a failed space check throws
     * NoSpaceException before any remount happens.
     */
    public static void replaceHosts(Context context, String fileName) throws NoSpaceException, HostsException {
        String fromPath = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
        File hostsFile = new File("/system/etc/hosts");

        long newSize = new File(fromPath).length();
        String.format("Size of hosts file: %s.", newSize);
        if (!hasEnoughSpace(hostsFile, newSize)) {
            throw new NoSpaceException("no space, Size of hosts file: " + newSize);
        }

        // The original mount state is recorded so the finally block returns the partition to
        // read-only only when this method made it writable.
        boolean wasReadWrite = MountUtils.isReadWrite(hostsFile);
        try {
            if (!wasReadWrite) {
                if (!MountUtils.remount(hostsFile, MountMode.READ_WRITE)) {
                    throw new HostsException("Failed to remount hosts file partition as read-write.");
                }
            }
            String dd = "dd if=" + fromPath + " of=/system/etc/hosts";
            String chown = "chown 0:0 " + "/system/etc/hosts";
            String chmod = "chmod 644 " + "/system/etc/hosts";
            // The three commands run as one batch, and a failed result aborts with the formatted
            // error while the finally block still remounts.
            CommandRunner.CommandResult result = CommandRunner.of(dd, chown, chmod).execute();
            if (!result.isSuccess()) {
                throw new HostsException("Failed to copy hosts file: " + MountUtils.formatError(result.getError()));
            }
        } finally {
            if (!wasReadWrite) {
                MountUtils.remount(hostsFile, MountMode.READ_ONLY);
            }
        }
    }

    public static ShellResult readHostsHead() {
        return ShellHelper.Shell.run("head -n 20 /system/etc/hosts");
    }

    private static boolean hasEnoughSpace(File hostsFile, long newSize) {
        long freeSpace = hostsFile.getFreeSpace();
        // Free space must strictly exceed the new size: 500 free bytes for a 500-byte file fails
        // and 501 passes. A reported zero is accepted, so the copy goes ahead.
        return freeSpace == 0 || freeSpace > newSize;
    }

    public static void rebootDevice() {
        ShellResult result = ShellHelper.Shell.run("reboot");
        if (!result.isSuccess()) {
            result.getOutput();
            ToastUtils.show(AppConfig.getInstance(), result.getOutput());
        }
    }

    /**
     * Writes a two-line loopback hosts file to app storage and installs it. A write failure is
     * logged and reported through errMsg, and nothing is installed.
     */
    public static Map<String, String> replaceWithDefaultHosts(Context context) {
        try (FileOutputStream os = context.openFileOutput("hosts", Context.MODE_PRIVATE)) {
            os.write(("127.0.0.1 localhost" + SystemPaths.LINE_SEPARATOR + "::1 localhost"
                    + SystemPaths.LINE_SEPARATOR).getBytes());
        } catch (IOException e) {
            e.printStackTrace();
            Map<String, String> failure = new HashMap<>();
            failure.put("errMsg", context.getString(R.string.ad_rules_local_host_replace_fail, e.getMessage()));
            return failure;
        }

        // On success the map holds key hosts with SystemPaths.HOSTS_FILE_PATH and the staged file
        // is deleted. On failure it holds errMsg and the staged file stays.
        Map<String, String> result = new HashMap<>();
        String fileName = SystemPaths.HOSTS_FILE_PATH;
        try {
            HostsFileUtils.replaceHosts(context, "hosts");
            result.put("hosts", fileName);
            context.deleteFile("hosts");
        } catch (NoSpaceException | HostsException e) {
            e.printStackTrace();
            result.put("errMsg", context.getString(R.string.ad_rules_local_host_replace_fail, e.getMessage()));
        }
        return result;
    }


    /**
     * 采用本地文件替换
     */
    public static Map<String, String> replaceWithStoredHosts(Context context) {
        // Expects a file named hosts already staged in the app's files directory. The result map
        // has the same hosts or errMsg shape.
        Map<String, String> result = new HashMap<>();
        String fileName = SystemPaths.HOSTS_FILE_PATH;
        try {
            HostsFileUtils.replaceHosts(context, "hosts");
            result.put("hosts", fileName);
            context.deleteFile("hosts");
        } catch (NoSpaceException | HostsException e) {
            e.printStackTrace();
            result.put("errMsg", context.getString(R.string.ad_rules_local_host_replace_fail, e.getMessage()));
        }
        return result;
    }
}
