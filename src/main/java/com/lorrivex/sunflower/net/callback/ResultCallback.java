package com.lorrivex.sunflower.net.callback;

/** The reply of a request, or what made it fail, on the main thread. */
public interface ResultCallback<T> {
    void onSuccess(T response);

    void onError(Throwable e);
}
