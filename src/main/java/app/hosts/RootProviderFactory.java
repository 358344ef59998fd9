/*
 * Chooses how root access is obtained by probing the device once. The chosen RootProvider is
 * cached in a static field and returned on every later call.
 */
package app.hosts;

import app.hosts.root.NoRootProvider;
import app.hosts.root.RootProvider;
import app.hosts.root.SubindRootProvider;
import app.hosts.root.SuRootProvider;
import app.shell.ShellHelper;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class RootProviderFactory {
	private static RootProvider cachedProvider;

	private static SuRootProvider.SuLocation detectSuLayout() throws IOException, TimeoutException {
		if (ShellHelper.Shell.run("ls /su/bin/su").isSuccess()) {
			return SuRootProvider.SuLocation.SU_PARTITION;
		}
		if (ShellHelper.Shell.run("ls /sbin/supersu/supersu_is_here").isSuccess()) {
			return SuRootProvider.SuLocation.BIND_SBIN;
		}
		return null;
	}

	/**
	 * Checks run in order. /su/bin/su gives SU_PARTITION, the marker under /sbin/supersu gives
	 * BIND_SBIN, and su -v output containing subind gives SubindRootProvider; anything else gives
	 * NoRootProvider. An exception also yields NoRootProvider, and that result is cached too.
	 */
	public static RootProvider getProvider() {
		if (cachedProvider != null) {
			return cachedProvider;
		}
		try {
			SuRootProvider.SuLocation suLocation = detectSuLayout();
			if (suLocation != null) {
				cachedProvider = new SuRootProvider(suLocation);
			} else if (ShellHelper.Shell.run("su -v | grep subind").isSuccess()) {
				cachedProvider = new SubindRootProvider();
			} else {
				cachedProvider = new NoRootProvider();
			}
		} catch (Exception e) {
			cachedProvider = new NoRootProvider();
		}
		return cachedProvider;
	}
}
