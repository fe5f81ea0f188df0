/*
 * Lists the accounts under a contract and deletes one given a password, with both results
 * delivered through callbacks.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.utils.http.callback.CallBack;

import java.util.List;

public interface AccountManagerModel {

    void getAccountManagerList(long contractId, CallBack<List<AccountManagerBean>> callBack);

    void deleteAccount(long contractId, String pwd, CallBack<String> callBack);
}
