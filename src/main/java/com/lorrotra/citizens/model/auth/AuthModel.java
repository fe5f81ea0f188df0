package com.lorrotra.citizens.model.auth;

import com.lorrotra.citizens.model.main.UserBean;
import com.lorrotra.citizens.utils.http.callback.CallBack;

/**
 * Contract for three authentication requests: a basic token, the auth result and the user info,
 * each answered through a typed callback.
 */
public interface AuthModel {
    void getRPBasicToken(CallBack<AuthTokenBean> callBack);
    void getAuthResult(CallBack<AuthResultBean> callBack);
    void getUserInfomation(CallBack<UserBean> callBack);
}
