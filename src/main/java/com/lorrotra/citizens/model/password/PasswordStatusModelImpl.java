/*
 * Fetches a status record with a GET keyed by authId and accountId, both passed through as strings
 * without conversion. The result, typed as PasswordStatusBean, goes to the callback. The headers
 * carry the stored user id, the token and the fixed channel value.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class PasswordStatusModelImpl implements PasswordStatusModel {
    @Override
    public void getLockAccountManage(String authId, String accountId, CallBack<PasswordStatusBean> callBack) {
        EasyHttp.get(ApiConfig.GET_LOCK_ACCOUNT_MANAGE_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("authId", authId)
                .params("accountId", accountId)
                .execute(callBack);
    }
}
