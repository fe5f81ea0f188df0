/*
 * Runs two independent requests for face login: fetching a basic token for a phone number, and
 * logging in with a phone number and a token. Each method gives the model its own callback and
 * reports to its own pair of view methods. The start and completion events are ignored. Neither
 * method calls the other, so any order between getting the token and logging in is up to the
 * caller.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.model.login.LoginBean;
import com.lorrotra.citizens.model.login.LoginFaceModel;
import com.lorrotra.citizens.model.login.LoginFaceModelImpl;
import com.lorrotra.citizens.ui.view.LoginFaceView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class LoginFacePresenter {
    private LoginFaceModel mModel;
    private LoginFaceView mView;

    public LoginFacePresenter(LoginFaceView mView) {
        this.mView = mView;
        this.mModel = new LoginFaceModelImpl();
    }

    /**
     * phone and token are forwarded unchecked.
     */
    public void faceLogin(String phone, String token) {
        // On success the LoginBean is passed to faceLoginSuccess. On error the view gets the code
        // and message.
        mModel.faceLogin(phone, token, new CallBack<LoginBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.faceLoginFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                if (mView != null) {
                    mView.faceLoginSuccess(loginBean);
                }
            }
        });
    }

    /**
     * phone is forwarded unchanged. The AuthTokenBean returned on success is handed to the view
     * and is not stored in this presenter.
     */
    public void getLoginRPBasicToken(String phone) {
        mModel.getLoginRPBasicToken(phone, new CallBack<AuthTokenBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // A failure here does not affect faceLogin, because the two callbacks share no
                    // state beyond mView.
                    mView.getLoginRPBasicTokenFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AuthTokenBean tokenBean) {
                if (mView != null) {
                    mView.getLoginRPBasicTokenSuccess(tokenBean);
                }
            }
        });
    }
}
