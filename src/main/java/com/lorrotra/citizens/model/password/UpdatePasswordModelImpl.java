/*
 * Posts a password change carrying authId, contractId, the new password and the old one, all
 * strings passed straight through. The stored user id and token go as headers, and the result
 * arrives only through the callback.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class UpdatePasswordModelImpl implements UpdatePasswordModel {
    @Override
    public void updatePassword(String authId, String contractId, String password, String oldPassword, CallBack<String> callBack) {
        EasyHttp.post(ApiConfig.UPDATE_PASSWORD_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("authId", authId)
                .params("contractId", contractId)
                .params("password", password)
                .params("oldpassword",oldPassword)
                .execute(callBack);
    }
}
