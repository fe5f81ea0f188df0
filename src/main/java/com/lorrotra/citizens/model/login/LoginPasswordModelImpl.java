/*
 * Posts the phone, the password and the fixed type "APP" with a Channel-Type header, and passes
 * the reply to the callback.
 */
package com.lorrotra.citizens.model.login;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.request.PostRequest;

public class LoginPasswordModelImpl implements LoginPasswordModel {
    @Override
    public void pwdLogin(String phone, String pwd, CallBack<LoginBean> callBack) {
        // No stored user id or token is read, so this request depends only on its arguments; the
        // password is sent as given.
        PostRequest post = EasyHttp.post(ApiConfig.PWD_LOGIN)
                .headers("Channel-Type", "1")
                .params("phone", phone)
                .params("type", "APP")
                .params("pwd", pwd);
        post.execute(callBack);

    }
}
