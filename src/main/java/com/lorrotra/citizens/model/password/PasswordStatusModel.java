/*
 * Contract for fetching a lock account's status by authId and accountId through a callback.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface PasswordStatusModel {

    void getLockAccountManage(String authId, String accountId, CallBack<PasswordStatusBean> callBack);
}
