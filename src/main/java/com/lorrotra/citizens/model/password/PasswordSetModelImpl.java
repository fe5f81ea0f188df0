/*
 * Posts a new login password under the parameter pwd to the set-password endpoint, with the stored
 * user id and access token as headers. Nothing is returned, so success or failure arrives through
 * the callback.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class PasswordSetModelImpl implements PasswordSetModel {
    @Override
    public void addPwd(String pwd, CallBack<String> callBack) {
        EasyHttp.post(ApiConfig.SET_LOGIN_PASSWORD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("pwd", pwd)
                .execute(callBack);
    }
}
