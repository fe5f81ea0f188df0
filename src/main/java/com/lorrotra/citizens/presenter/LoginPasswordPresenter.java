/*
 * Sends a phone number and password login to the model and reports the LoginBean or the error to
 * the view. The constructor binds one view and creates the model. pwdLogin's callback maps the
 * error and success events to the view's pwdLoginFailed and pwdLoginSuccess methods.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.login.LoginBean;
import com.lorrotra.citizens.model.login.LoginPasswordModel;
import com.lorrotra.citizens.model.login.LoginPasswordModelImpl;
import com.lorrotra.citizens.ui.view.LoginPasswordView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class LoginPasswordPresenter {
    private LoginPasswordView mView;
    private LoginPasswordModel mModel;

    public LoginPasswordPresenter(LoginPasswordView mView) {
        this.mView = mView;
        this.mModel = new LoginPasswordModelImpl();
    }

    /**
     * The phone number and password are passed to the model as given. This class does no trimming
     * or emptiness check.
     */
    public void pwdLogin(String phone, String password) {
        // The password string goes to the model as given, and this class keeps no copy of it.
        mModel.pwdLogin(phone, password, new CallBack<LoginBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // The view gets the code and message from the ApiException. A null view drops
                    // the failure.
                    mView.pwdLoginFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                if (mView != null) {
                    // The LoginBean from the model is handed over unchanged.
                    mView.pwdLoginSuccess(loginBean);
                }
            }
        });
    }
}
