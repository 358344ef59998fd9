package api;

/**
 * Receives the outcome of a request on the main thread: onResponse or onError, then onFinish.
 */
public interface ApiCallback<T> {
    void onResponse(T response);

    void onError(ErrorInfo error);

    default void onFinish() {
    }
}
