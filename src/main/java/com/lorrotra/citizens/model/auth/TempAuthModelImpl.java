/*
 * Posts a temporary authorization with the stored user id and access token headers. It sends the
 * contract, password, start and end times and nickname as form parameters.
 */
package com.lorrotra.citizens.model.auth;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class TempAuthModelImpl implements TempAuthModel {

    @Override
    public void addTempAuth(String contractId, String pwd, String startTime, String endTime, String nickName, CallBack<String> callBack) {
        // pwd is sent under the name "password". startTime and endTime pass through as the caller
        // formatted them, and this method neither parses nor compares them.
        EasyHttp.post(ApiConfig.TEMP_AUTH_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")

                .params("contractId",contractId)
                .params("password",pwd)
                .params("startTime",startTime)
                .params("endTime",endTime)
                .params("nickName",nickName)
                .execute(callBack);
    }
}
