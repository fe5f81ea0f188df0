/*
 * Two pairs for face login: getLoginRPBasicToken yields an AuthTokenBean, and faceLogin then
 * yields a LoginBean; each failure passes an int error and a message.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.model.login.LoginBean;

public interface LoginFaceView {
    
    void getLoginRPBasicTokenSuccess(AuthTokenBean basicTokenBean);

    void getLoginRPBasicTokenFailed(int error,String failMessage);
    
    void faceLoginSuccess(LoginBean loginBean);

    void faceLoginFailed(int error,String failMessage);
}
