/*
 * Handles SMS code login: one method asks the model to send a code to a phone number, and another
 * logs in with the phone number and the received code. Both use the same view and model, which are
 * set in the constructor, and each maps its callback's error and success events to its own view
 * methods. The code does not enforce that getPhoneCode is called before doLogin.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.login.LoginBean;
import com.lorrotra.citizens.model.login.LoginModelImpl;
import com.lorrotra.citizens.ui.view.LoginView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class LoginPresenter {
    private LoginView mLoginView;
    /**
     * Typed as the concrete LoginModelImpl rather than an interface.
     */
    private LoginModelImpl mLoginModel;

    public LoginPresenter(LoginView loginView) {
        this.mLoginView = loginView;
        this.mLoginModel = new LoginModelImpl();
    }

    /**
     * type is an int passed through unchanged. This class does not check its value or limit it to
     * any set.
     */
    public void getPhoneCode(int type, String phone) {
        mLoginModel.getPhoneCode(type, phone, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mLoginView != null) {
                    // The failure code and message from the ApiException go to the view.
                    mLoginView.getPhoneCodeFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mLoginView != null) {
                    mLoginView.getPhoneCodeSuccess(s);
                }
            }
        });
    }

    /**
     * type, phone and smsCode reach the model unchecked, so an empty code or a mismatched type is
     * left for the model or server to reject.
     */
    public void doLogin(int type, String phone, String smsCode) {
        mLoginModel.doLogin(type, phone, smsCode, new CallBack<LoginBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mLoginView != null) {
                    // A null view drops both outcomes of the login.
                    mLoginView.doLoginFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                if (mLoginView != null) {
                    mLoginView.doLoginSuccess(loginBean);
                }
            }
        });
    }
}
