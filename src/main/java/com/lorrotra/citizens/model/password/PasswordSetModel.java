/*
 * Contract for setting a login password, with the result returned by callback.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface PasswordSetModel {

    void addPwd(String pwd, CallBack<String> callBack);
}
