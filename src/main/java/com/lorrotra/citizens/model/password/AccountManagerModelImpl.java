/*
 * Implements the account list and delete calls over HTTP. Each request attaches the stored user id
 * and access token as headers, plus a fixed channel value. The list is a GET and the delete a
 * POST; both send contractId as its decimal string, and results come back only through the
 * callbacks.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

import java.util.List;

public class AccountManagerModelImpl implements AccountManagerModel {

    @Override
    public void getAccountManagerList(long contractId, CallBack<List<AccountManagerBean>> callBack) {
        EasyHttp.get(ApiConfig.GET_LOCK_USER_AUTH_LIST_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", String.valueOf(contractId))
                .execute(callBack);
    }

    @Override
    public void deleteAccount(long contractId, String pwd, CallBack<String> callBack) {
        EasyHttp.post(ApiConfig.DELETE_AUTH_ACCOUNT_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", String.valueOf(contractId))
                .params("ds", pwd)
                .execute(callBack);
    }
}
