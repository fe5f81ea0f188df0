package com.lorrotra.citizens.model.auth;

import com.lorrotra.citizens.utils.http.callback.CallBack;

/**
 * Contract for creating a temporary authorization on a contract with a password, a time window and
 * a nickname.
 */
public interface TempAuthModel {
    void addTempAuth(String contractId, String pwd, String startTime, String endTime, String nickName, CallBack<String> callBack);
}
