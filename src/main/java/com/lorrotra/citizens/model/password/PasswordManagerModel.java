/*
 * Contract for managing lock passwords under a contract. Entries are listed and added by lock
 * mode, have their status changed, and are updated or deleted by lmId, with each result handed to
 * a callback.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.utils.http.callback.CallBack;

import java.util.List;

public interface PasswordManagerModel {


    void getPasswordManagerList(long contractId, int lockMode, CallBack<List<PasswordManagerBean>> callBack);

    void addPasswordManagerList(long contractId, int lockMode, String nickName,String mobile,String password, CallBack<PasswordManagerBean> callBack);

    void operationpwd(long contractId, int lmId, int lockStatus, CallBack<String> callBack);
    void updatePassword(long lmId, String password, CallBack<PasswordManagerBean> callBack);
    void deletePassword(long lmId,CallBack<String> callBack);
}
