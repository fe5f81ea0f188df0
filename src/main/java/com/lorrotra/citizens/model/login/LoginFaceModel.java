/*
 * Two phone-keyed calls: one yields an AuthTokenBean, and the other logs in with a phone and a
 * token string and yields a LoginBean.
 */
package com.lorrotra.citizens.model.login;

import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface LoginFaceModel {

    void faceLogin(String phone, String token, CallBack<LoginBean> callBack);

    void getLoginRPBasicToken(String phone, CallBack<AuthTokenBean> callBack);

}
