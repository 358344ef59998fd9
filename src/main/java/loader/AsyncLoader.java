package loader;

/**
 * Work that a task runs off the main thread (doInBackground, by default loadInBackground) and the step that
 * takes its result on the main thread (onPostExecute, by default onResult).
 */
public abstract class AsyncLoader<P, R> {
    @SuppressWarnings("unchecked")
    public R doInBackground(P... params) {
        return loadInBackground(params);
    }

    @SuppressWarnings("unchecked")
    public R loadInBackground(P... params) {
        return null;
    }

    public void onPostExecute(R result) {
        onResult(result);
    }

    public void onResult(R result) {
    }
}
