/*
 * Holds one mount table entry with its device, mount point, filesystem type and options.
 */
package app.hosts;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MountInfo {
	protected final File device;
	protected final File mountPoint;
	protected final String type;
	protected final Set<String> options;

	MountInfo(File device, File mountPoint, String type, String options) {
		this.device = device;
		this.mountPoint = mountPoint;
		this.type = type;
		// The comma-separated options become a set, so order is lost and duplicates collapse:
		// rw,relatime,rw gives {rw, relatime}.
		this.options = new HashSet<>(Arrays.asList(options.split(",")));
	}

	@Override
	public String toString() {
		return String.format("%s on %s type %s %s", device, mountPoint, type, options);
	}

	public File getDevice() {
		return device;
	}

	public Set<String> getOptions() {
		return options;
	}

	public File getMountPoint() {
		return mountPoint;
	}
}
