/*
 * Runs three auth-related requests for AuthView: obtaining the rp token, reading the check result,
 * and loading the user's information. Each method hands AuthModelImpl an anonymous CallBack whose
 * onError and onSuccess forward to one pair of view methods, giving errors as a code and a
 * message. The methods are independent, and this class neither orders them nor keeps any result
 * between calls.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.auth.AuthModel;
import com.lorrotra.citizens.model.auth.AuthModelImpl;
import com.lorrotra.citizens.model.auth.AuthResultBean;
import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.model.main.UserBean;
import com.lorrotra.citizens.ui.view.AuthView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class AuthPresenter {

    private AuthView mView;
    private AuthModel mModel;

    public AuthPresenter(AuthView mView) {
        this.mView = mView;
        // The same model instance serves all three requests for the lifetime of the presenter.
        mModel = new AuthModelImpl();
    }

    /** 获取rpToken */
    public void getRPBasicToken() {
        mModel.getRPBasicToken(new CallBack<AuthTokenBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getRPBasicTokenFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AuthTokenBean bean) {
                if (mView != null) {
                    mView.getRPBasicTokenSuccess(bean);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** 获取认证结果 */
    public void getAuthResult() {
        mModel.getAuthResult(new CallBack<AuthResultBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // Failure and success go to getAtuhResultFailed and getAtuhResultSuccess,
                    // named exactly as AuthView declares them.
                    mView.getAtuhResultFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AuthResultBean bean) {
                if (mView != null) {
                    mView.getAtuhResultSuccess(bean);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** 获取用户信息 */
    public void getUserInfomation() {
        // No arguments are passed, so the model alone decides which user's information is fetched.
        mModel.getUserInfomation(new CallBack<UserBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getAuthUserInfoFalied(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(UserBean user) {
                // The UserBean goes straight to getAuthUserInfoSuccess, and nothing is stored in
                // the presenter.
                if (mView != null) {
                    mView.getAuthUserInfoSuccess(user);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }


}
