/*
 * Implements the temporary-authorization calls: a POST that creates one from a contract id, start
 * and end times and a nickname, and a GET that fetches details by account id. Each call reads the
 * user id and access token from stored preferences when it runs. A token saved later is therefore
 * used without recreating this object.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class AddTempPasswordModelImpl implements AddTempPasswordModel {

    @Override
    public void addTempAuthLong(String contractId, String startTime, String endTime, String nickName, CallBack<TempPasswordBean> callBack) {
        EasyHttp.post(ApiConfig.ADD_TEMP_AUTHLONG_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .params("nickName", nickName)
                .execute(callBack);
    }

    @Override
    public void getAccountDetails(String id,CallBack<TempPasswordDetailBean> callBack) {
        EasyHttp.get(ApiConfig.GET_ACCOUNT_DETAILS_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("accountId", id)
                .execute(callBack);
    }
}
