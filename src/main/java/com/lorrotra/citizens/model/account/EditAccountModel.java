/*
 * Contract for sending a nickname change for an account, with the result string delivered through
 * the callback.
 */
package com.lorrotra.citizens.model.account;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface EditAccountModel {
     void updateNickName(String authId, String nickName, String contractId, String accountId, CallBack<String> callBack);
}
