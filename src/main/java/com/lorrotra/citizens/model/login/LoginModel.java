/*
 * Contract for requesting a phone verification code and logging in with it, with a checkModule
 * switch on each call.
 */
package com.lorrotra.citizens.model.login;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface LoginModel {

    void getPhoneCode(int checkModule, String phone, CallBack<String> callBack);

    void doLogin(int checkModule, String phone, String code, CallBack<LoginBean> callBack);

}
