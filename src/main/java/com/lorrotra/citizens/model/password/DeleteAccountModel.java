/*
 * Contract for deleting an account under a contract, with the result returned by callback.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface DeleteAccountModel {

    void deleteAccount(long contractId, CallBack<String> callBack);
}
