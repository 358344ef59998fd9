package app.hosts.root;

import android.content.Context;

import app.command.CommandRunner;
import app.hosts.SystemPaths;

/**
 * SuperSU: a su.d script bind-mounts a copy of the hosts file kept on the su partition over
 * /system/etc/hosts at boot, so the change takes effect after a reboot.
 */
public class SuRootProvider implements RootProvider {

    public enum SuLocation {
        SU_PARTITION(SystemPaths.SU_HOSTS_PATH, SystemPaths.SU_AD_SCRIPT_PATH),
        BIND_SBIN(SystemPaths.SUPERSU_HOSTS_PATH, SystemPaths.SUPERSU_AD_SCRIPT_PATH);

        final String hostsPath;
        final String scriptPath;

        SuLocation(String hostsPath, String scriptPath) {
            this.hostsPath = hostsPath;
            this.scriptPath = scriptPath;
        }
    }

    private final SuLocation location;

    public SuRootProvider(SuLocation location) {
        this.location = location;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean enableSystemLess(Context context) {
        String hosts = location.hostsPath;
        String script = location.scriptPath;
        return CommandRunner.of("mkdir -p " + hosts.substring(0, hosts.lastIndexOf('/')) + " " + script.substring(0, script.lastIndexOf('/')),
                "cp /system/etc/hosts " + hosts, "chmod 644 " + hosts,
                "echo '#!/system/bin/sh' > " + script,
                "echo 'mount -o bind " + hosts + " /system/etc/hosts' >> " + script,
                "chmod 755 " + script).execute().isSuccess();
    }

    @Override
    public boolean disableSystemLess(Context context) {
        return CommandRunner.of("rm -f " + location.scriptPath, "rm -f " + location.hostsPath).execute().isSuccess();
    }

    @Override
    public boolean rebootAfterEnable() {
        return true;
    }

    @Override
    public boolean rebootAfterDisable() {
        return true;
    }
}
