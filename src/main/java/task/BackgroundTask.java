package task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground (by default runInBackground or loadInBackground) on a worker thread. Before it, on the
 * calling thread: onStart, onPrepare. After it, on the main thread: onSuccess and onResult with the result, or
 * onError with what it threw; then onFinish, onFinally and onComplete.
 */
public abstract class BackgroundTask<T> {
    /** Where the work runs. */
    public static Executor executor = Executors.newCachedThreadPool();

    protected T doInBackground() throws Exception {
        return runInBackground();
    }

    protected T runInBackground() throws Exception {
        return loadInBackground();
    }

    protected T loadInBackground() throws Exception {
        return null;
    }

    protected void onStart() {
    }

    protected void onPrepare() {
    }

    protected void onSuccess(T result) throws Exception {
    }

    protected void onResult(T result) throws Exception {
    }

    public void onSuccess() {
    }

    public void onError(Exception error) {
    }

    public void onFinish() {
    }

    public void onFinally() {
    }

    public void onComplete() {
    }

    public void onCancel() {
    }

    public void onTaskStart() {
    }

    protected void onPostExecute() {
    }

    public void execute() {
        executeOnExecutor(executor);
    }

    public void executeOnExecutor(Executor executor) {
        onStart();
        onPrepare();
        onTaskStart();
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                T result = doInBackground();
                main.post(() -> done(result, null));
            } catch (Exception e) {
                main.post(() -> done(null, e));
            }
        });
    }

    private void done(T result, Exception error) {
        try {
            if (error != null) {
                onError(error);
            } else {
                onSuccess(result);
                onResult(result);
                onSuccess();
            }
        } catch (Exception e) {
            onError(e);
        } finally {
            onPostExecute();
            onFinish();
            onFinally();
            onComplete();
        }
    }

    /** Hands values to onProgressUpdate on the main thread. */
    protected void publishProgress(Long... values) {
        new Handler(Looper.getMainLooper()).post(() -> onProgressUpdate(values));
    }

    public void onProgressUpdate(Long... values) {
    }

    /** Runs as an AsyncTask, which the caller may cancel: a cancelled one reports nothing. */
    public AsyncTask<Integer, Long, T> execute(Integer... params) {
        return new AsyncTask<Integer, Long, T>() {
            private Exception error;

            @Override
            protected void onPreExecute() {
                onStart();
                onPrepare();
                onTaskStart();
            }

            @Override
            protected T doInBackground(Integer... ignored) {
                try {
                    return BackgroundTask.this.doInBackground();
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(T result) {
                done(result, error);
            }
        }.execute(params);
    }
}
