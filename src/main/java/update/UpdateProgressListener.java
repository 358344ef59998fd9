package update;

public interface UpdateProgressListener {
    void onDownloadFailed(Exception ex);

    void onDownloadError(String err);

    /** Bytes so far and in all. */
    void onProgress(int progress, int maxProgress);
}
