package com.lorrotra.citizens.utils.http.callback;

/**
 * A CallBack for callers that only need onError and onSuccess.
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
