/*
 * Sends both face-login requests as POSTs with form parameters. Neither reads stored preferences,
 * so each request depends only on its arguments.
 */
package com.lorrotra.citizens.model.login;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.request.PostRequest;

public class LoginFaceModelImpl implements LoginFaceModel {

    @Override
    public void faceLogin(String phone, String token, CallBack<LoginBean> callBack) {
        // type is the fixed string "APP", and the token argument is forwarded unchanged.
        PostRequest post = EasyHttp.post(ApiConfig.FACE_LOGIN)
                .params("phone", phone)
                .params("type", "APP")
                .params("token", token);
        post.execute(callBack);
    }

    @Override
    public void getLoginRPBasicToken(String phone, CallBack<AuthTokenBean> callBack) {
        // Only the phone number is sent, and the reply goes to the callback as an AuthTokenBean.
        PostRequest post = EasyHttp.post(ApiConfig.GET_LOGIN_RPBASICTOKEN)
                .params("phone", phone);
        post.execute(callBack);

    }
}
