package callback;

/**
 * The outcome of a server call, on the main thread: onSuccess with the reply, or onEmpty when the reply has no
 * body, or onError; then onFinish and onComplete.
 */
public abstract class ApiCallback<T> {
    public abstract void onSuccess(T response);

    public void onEmpty() {
    }

    public void onError(ErrorInfo error) {
    }

    public void onFinish() {
    }

    public void onComplete() {
    }
}
