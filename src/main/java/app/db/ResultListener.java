package app.db;

import task.BackgroundTask;

/** Told on the main thread how a rule delivery ended; message explains a failure, if known. */
public interface ResultListener {
    void onComplete(BackgroundTask task, boolean success, String message);
}
