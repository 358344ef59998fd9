package update;

public interface UpdateListener {
    /** versionInfo is null when the server could not be asked. */
    void onVersionChecked(boolean hasNewVersion, VersionInfo versionInfo);
}
