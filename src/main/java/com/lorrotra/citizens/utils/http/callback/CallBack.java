package com.lorrotra.citizens.utils.http.callback;

import com.lorrotra.citizens.utils.http.exception.ApiException;

/**
 * Receives a request's outcome on the main thread: onStart, then onSuccess or onError, then
 * onCompleted. The reply's data is parsed into T, read from the subclass's type argument.
 */
public abstract class CallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
