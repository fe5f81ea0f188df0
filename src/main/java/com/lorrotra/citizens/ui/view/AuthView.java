/*
 * Three success/failure pairs: getRPBasicToken yields an AuthTokenBean, getAtuhResult an
 * AuthResultBean and getAuthUserInfo a UserBean; each failure passes an int error and a message.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.auth.AuthResultBean;
import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.model.main.UserBean;

public interface AuthView {

    void getRPBasicTokenSuccess(AuthTokenBean authTokenBean);

    void getRPBasicTokenFailed(int error,String failMessage);

    void getAtuhResultSuccess(AuthResultBean authResultBean);

    void getAtuhResultFailed(int error,String failMessage);
    
    void getAuthUserInfoSuccess(UserBean userBean);
    
    void getAuthUserInfoFalied(int error,String failMessage);
}
