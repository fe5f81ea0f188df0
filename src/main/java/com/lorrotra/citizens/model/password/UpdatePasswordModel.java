/*
 * Contract for changing a password given the old one, with the result delivered by callback.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface UpdatePasswordModel {

    void updatePassword(String authId, String contractId, String password, String oldPassword, CallBack<String> callBack);
}
