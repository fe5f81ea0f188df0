/*
 * Contract for creating a time-bounded temporary authorization and for fetching account details,
 * each answering through a typed callback.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface AddTempPasswordModel {

    void addTempAuthLong(String contractId, String startTime, String endTime, String nickName, CallBack<TempPasswordBean> callBack);

    void getAccountDetails(String id,CallBack<TempPasswordDetailBean> callBack);
}
