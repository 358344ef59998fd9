package event;

/** Posted when the account's activation was confirmed, so that screens gated on it refresh. */
public class AccountEvent {
    private final boolean success;

    public AccountEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
