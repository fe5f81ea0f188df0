/*
 * Sends the nickname update as a POST with the stored user id and access token as headers. Each
 * argument goes as a form parameter, and the raw response string is handed to the callback.
 */
package com.lorrotra.citizens.model.account;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class EditAccountModelImpl implements EditAccountModel {

    @Override
    public void updateNickName(String authId, String nickName, String contractId, String accountId, CallBack<String> callBack) {
        // Headers are read from preferences on every call, so a token saved after login is picked
        // up without rebuilding this object.
        EasyHttp.post(ApiConfig.UPDATE_NICKNAME_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")

                .params("authId",authId)
                .params("nickName",nickName)
                .params("contractId",contractId)
                .params("accountId",accountId)
                .execute(callBack);
    }
}
