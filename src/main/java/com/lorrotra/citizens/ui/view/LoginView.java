/*
 * Two pairs: requesting a phone code succeeds with only a message, while doLogin yields a
 * LoginBean; each failure passes an int error and a message.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.login.LoginBean;

public interface LoginView {

    void getPhoneCodeSuccess(String message);

    void getPhoneCodeFailed(int error,String message);

    void doLoginSuccess(LoginBean loginBean);

    void doLoginFailed(int error, String message);
}
