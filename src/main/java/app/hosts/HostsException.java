/*
 * Checked exception for a failed remount or hosts file copy.
 */
package app.hosts;

public class HostsException extends Exception {

	public HostsException(String message) {
		super(message);
	}
}
