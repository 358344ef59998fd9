package app.hosts.root;

import android.content.Context;

import app.command.CommandRunner;
import app.hosts.SystemPaths;

/**
 * su in "subind" mode: a copy under /data is bind-mounted over /system/etc/hosts at once, no reboot.
 */
public class SubindRootProvider implements RootProvider {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean enableSystemLess(Context context) {
        return CommandRunner.of("cp /system/etc/hosts " + SystemPaths.DATA_HOSTS_PATH,
                "chmod 644 " + SystemPaths.DATA_HOSTS_PATH,
                "mount -o bind " + SystemPaths.DATA_HOSTS_PATH + " /system/etc/hosts").execute().isSuccess();
    }

    @Override
    public boolean disableSystemLess(Context context) {
        return CommandRunner.of("umount /system/etc/hosts", "rm -f " + SystemPaths.DATA_HOSTS_PATH).execute().isSuccess();
    }

    @Override
    public boolean rebootAfterEnable() {
        return false;
    }

    @Override
    public boolean rebootAfterDisable() {
        return false;
    }
}
