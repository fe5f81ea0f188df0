/*
 * Fetches co-residents with a GET carrying the stored user id and access token, empty when absent,
 * and Channel-Type 1; no baseUrl is set, unlike the payment calls.
 */
package com.lorrotra.citizens.model.people;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class LivePeopleModelImpl implements LivePeopleModel {
    @Override
    public void getCoResidentList(String contractId, CallBack<LivePeopleBean> callBack) {
        // The string argument is sent as the contractId parameter.
        EasyHttp.get(ApiConfig.GET_CORES_INDENTLIST_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .execute(callBack);
    }
}
