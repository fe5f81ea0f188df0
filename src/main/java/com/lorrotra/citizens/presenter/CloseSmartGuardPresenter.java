/*
 * Turns off smart guard for a device. deleteSmartGuardFace sends the device and app IDs to
 * CloseSmartGuardModelImpl and passes the outcome to the failure or success method of
 * CloseSmartGuardView.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.CloseSmartGuardModel;
import com.lorrotra.citizens.model.lock.CloseSmartGuardModelImpl;
import com.lorrotra.citizens.ui.view.CloseSmartGuardView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class CloseSmartGuardPresenter {

    private CloseSmartGuardView mView;
    private CloseSmartGuardModel mModel;

    public CloseSmartGuardPresenter(CloseSmartGuardView mView) {
        this.mView = mView;
        mModel = new CloseSmartGuardModelImpl();
    }

    /** 关闭智能守护 */
    public void deleteSmartGuardFace(int deviceId, int appId) {
        // Both IDs are ints and go to the model unchanged, so zero or negative values are not
        // rejected here.
        mModel.deleteSmartGuardFace(deviceId, appId, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // The error code and message are taken from the ApiException and passed to the
                    // view as two separate arguments.
                    mView.CloseSmartGuardFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    // The server's String is handed over unchanged, and the presenter keeps no
                    // record that the guard was closed.
                    mView.CloseSmartGuardSuccess(s);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}
