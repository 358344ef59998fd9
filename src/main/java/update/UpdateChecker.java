package update;

/** The main screen's name for the listener of an update download. */
public interface UpdateChecker extends UpdateProgressListener {
}
