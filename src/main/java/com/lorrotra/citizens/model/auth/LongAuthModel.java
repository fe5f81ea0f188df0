package com.lorrotra.citizens.model.auth;

import com.lorrotra.citizens.model.people.LivePeopleDetailBean;
import com.lorrotra.citizens.utils.http.callback.CallBack;

/**
 * Contract for adding a long-term authorization on a contract and for fetching a co-resident's
 * details by authId, each reporting through a callback.
 */
public interface LongAuthModel {
    void addLongAuth(String contractId, String nickName, String phone, CallBack<String> callBack);

    void getCoResidentDetails(String authId, CallBack<LivePeopleDetailBean> callBack);
}
