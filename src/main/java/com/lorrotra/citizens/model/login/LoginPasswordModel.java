/*
 * Contract for logging in with a phone number and a password, yielding a LoginBean.
 */
package com.lorrotra.citizens.model.login;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface LoginPasswordModel {

    void pwdLogin(String phone, String pwd,CallBack<LoginBean> callBack);
}
