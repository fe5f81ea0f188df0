/*
 * Two calls for the user's login password: one requests a code, and the other submits a code with
 * a new password.
 */
package com.lorrotra.citizens.model.login;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface UpdateLoginPasswordModel {

    void updatePwdCode(CallBack<String> callBack);

    void resetPwd(String code, String pwd, CallBack<String> callBack);

}
