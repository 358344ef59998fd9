/*
 * Read-only and read-write modes, each carrying its mount option string.
 */
package app.hosts;

public enum MountMode {
	READ_ONLY("ro"), READ_WRITE("rw");

	private final String value;

	private MountMode(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
