package constants;

/** Where a new version of the app is offered. */
public class AppConstants {
    public static final String appDownloadUrl = "https://download.vendor.example/";
    public static final String downloadUrl = appDownloadUrl;
}
