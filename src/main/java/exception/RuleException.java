package exception;

/** A rule file or archive that cannot be read. */
public class RuleException extends Exception {
    public RuleException(String message, Throwable cause) {
        super(message, cause);
    }
}
