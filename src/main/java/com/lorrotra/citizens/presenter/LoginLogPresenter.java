/*
 * Sends a login log request and ignores the outcome. There is no view: the constructor only
 * creates the model, and all four callback methods are empty, so callers get no success or error
 * signal.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.log.LoginLogModel;
import com.lorrotra.citizens.model.log.LoginLogModelImpl;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class LoginLogPresenter {
    private LoginLogModel mModel;

    public LoginLogPresenter() {
        this.mModel = new LoginLogModelImpl();
    }

    public void loginLog() {
        // Takes no arguments, so whatever the request carries must come from the model.
        mModel.loginLog(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            // Errors are neither logged nor passed on, so a failed request goes unnoticed by
            // callers.
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }
}
