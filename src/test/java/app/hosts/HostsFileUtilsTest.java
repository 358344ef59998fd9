package app.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.hosts.root.SubindRootProvider;
import app.hosts.root.SuRootProvider;
import app.shell.ShellHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Runs against the stand-in su (stubs/su) with the device folder in a temporary folder. */
@RunWith(RobolectricTestRunner.class)
public class HostsFileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String oldRoot;
    private File root;

    @Before
    public void setUp() {
        oldRoot = System.getProperty("sunflower.sysroot");
        root = tmp.getRoot();
        System.setProperty("sunflower.sysroot", root.getPath());
    }

    @After
    public void tearDown() {
        System.setProperty("sunflower.sysroot", oldRoot);
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(root, path).toPath()));
    }

    private void write(String path, String text) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    @Test
    public void replaceRemountsWritableCopiesAndRemountsReadOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Files.write(new File(context.getFilesDir(), "hosts").toPath(), "127.0.0.1 ads.example\n".getBytes());

        Map<String, String> result = HostsFileUtils.replaceWithStoredHosts(context);

        assertEquals(SystemPaths.HOSTS_FILE_PATH, result.get("hosts"));
        assertEquals("127.0.0.1 ads.example\n", read("system/etc/hosts"));
        assertTrue(read("proc/mounts").contains(" /system ext4 ro,"));
        assertFalse(new File(context.getFilesDir(), "hosts").exists());
        assertTrue(HostsFileUtils.readHostsHead().getOutput().startsWith("127.0.0.1 ads.example"));
    }

    @Test
    public void failedRemountKeepsHostsAndReportsError() throws Exception {
        write("proc/mounts", "/dev/block/data /data ext4 rw 0 0\n");
        write("system/etc/hosts", "old\n");

        Map<String, String> result = HostsFileUtils.replaceWithDefaultHosts(RuntimeEnvironment.getApplication());

        assertTrue(result.get("errMsg").contains("Failed to remount"));
        assertEquals("old\n", read("system/etc/hosts"));
    }

    @Test
    public void defaultHostsOnWritablePartitionStaysWritable() throws Exception {
        write("proc/mounts", "/dev/root / ext4 rw,seclabel 0 0\n");

        assertEquals(SystemPaths.HOSTS_FILE_PATH, HostsFileUtils.replaceWithDefaultHosts(RuntimeEnvironment.getApplication()).get("hosts"));
        assertEquals("127.0.0.1 localhost\n::1 localhost\n", read("system/etc/hosts"));
        assertTrue(read("proc/mounts").contains(" / ext4 rw,"));
    }

    @Test
    public void rebootRunsInTheRootShell() throws Exception {
        HostsFileUtils.rebootDevice();
        assertTrue(new File(root, "rebooted").exists());
    }

    @Test
    public void providersAndSystemless() throws Exception {
        write("su/bin/su", "");
        write("system/etc/hosts", "127.0.0.1 a.example\n");
        SuRootProvider su = (SuRootProvider) RootProviderFactory.getProvider();
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(su.enableSystemLess(context));
        assertEquals("127.0.0.1 a.example\n", read("su/etc/hosts"));
        assertTrue(read("su/su.d/0000adwars.script").contains("mount -o bind "));
        assertTrue(su.disableSystemLess(context));
        assertFalse(new File(root, "su/su.d/0000adwars.script").exists());

        SubindRootProvider subind = new SubindRootProvider();
        assertTrue(subind.enableSystemLess(context));
        assertTrue(read("proc/mounts").contains("/data/hosts /system/etc/hosts none bind"));
        assertTrue(subind.disableSystemLess(context));
        assertFalse(read("proc/mounts").contains("bind"));
    }
}
