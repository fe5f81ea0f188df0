/*
 * Posts a delete request for the account under a contract, sending the contract id as a decimal
 * string along with the usual user id, token and channel headers. Unlike the delete in the account
 * manager, it sends no password parameter.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class DeleteAccountModelImpl implements DeleteAccountModel {
    @Override
    public void deleteAccount(long contractId, CallBack<String> callBack) {
        EasyHttp.post(ApiConfig.DELETE_AUTH_ACCOUNT_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", String.valueOf(contractId))
                .execute(callBack);
    }
}
