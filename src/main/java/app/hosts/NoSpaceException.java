/*
 * Checked exception raised when the partition cannot hold the new hosts file.
 */
package app.hosts;

public class NoSpaceException extends Exception {

    public NoSpaceException(String message) {
        super(message);
    }
}
