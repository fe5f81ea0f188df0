/*
 * Sends long-term authorization requests. A POST adds one from contract id, nickname and phone,
 * and a GET loads co-resident details for an authId. Both carry the stored user id and access
 * token plus Channel-Type "1".
 */
package com.lorrotra.citizens.model.auth;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.model.people.LivePeopleDetailBean;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class LongAuthModelImpl implements LongAuthModel {

    @Override
    public void addLongAuth(String contractId, String nickName, String phone, CallBack<String> callBack) {
        // The three arguments go out as form parameters under the names shown, and the server's
        // response string reaches the callback as is.
        EasyHttp.post(ApiConfig.LONG_AUTH_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")

                .params("contractId",contractId)
                .params("nickName",nickName)
                .params("phone",phone)
                .execute(callBack);
    }

    @Override
    public void getCoResidentDetails(String authId, CallBack<LivePeopleDetailBean> callBack) {
        // authId is attached as a parameter on a GET, and the callback's type turns the response
        // into a LivePeopleDetailBean.
        EasyHttp.get(ApiConfig.GET_CORESIDENT_DETAILS)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")

                .params("authId",authId)
                .execute(callBack);
    }
}
