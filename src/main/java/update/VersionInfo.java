package update;

/** The newest version of the app that the server offers. */
public class VersionInfo {
    public String versionCode;
    public String versionName;
    public String releaseName;
    public String releaseNotes;
    public String downloadUrl;
}
