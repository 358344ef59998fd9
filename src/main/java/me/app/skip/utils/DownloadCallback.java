package me.app.skip.utils;

import java.io.File;

public interface DownloadCallback {
    void onProgress(int progress, int total);

    void onSuccess(File file);

    void onError(Exception error);
}
