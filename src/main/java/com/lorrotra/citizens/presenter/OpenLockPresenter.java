/*
 * Reports a successful door opening by sending an id to OpenLockModelImpl. The callback then
 * passes the server's String reply, or the error code and message, to OpenLockView.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.OpenLockModelImpl;
import com.lorrotra.citizens.ui.view.OpenLockView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

/**
 * 功能描述：OpenLockPresenter
 */
public class OpenLockPresenter {
    private OpenLockView mView;
    private OpenLockModelImpl mModel;

    public OpenLockPresenter(OpenLockView view) {
        mView = view;
        mModel = new OpenLockModelImpl();
    }

    /**
     * Function:开启智能锁
     * */
    public void openDoorSuccess(String id){
        // The method and the model call are both named openDoorSuccess, but a failure of this
        // request still goes to openDoorFailed. That means openDoorFailed reports a failed report,
        // not a door that failed to open.
        mModel.openDoorSuccess(id, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if(null != mView) {
                    mView.openDoorFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String msg) {
                if(null != mView) {
                    mView.openDoorSuccess(msg);
                }
            }
        });
    }
}
