/*
 * Issues three authentication requests with the same header set: user id and access token read
 * from preferences, plus Channel-Type "1". The token request is a POST and the other two are GETs,
 * and none of them sends parameters. The callback's type parameter decides which bean each
 * response becomes.
 */
package com.lorrotra.citizens.model.auth;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.model.main.UserBean;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class AuthModelImpl implements AuthModel{

    @Override
    public void getRPBasicToken(CallBack<AuthTokenBean> callBack) {
        // POST with no parameters or body, so only the headers identify the caller.
        EasyHttp.post(ApiConfig.GET_RPBASIC_TOKEN)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }

    @Override
    public void getAuthResult(CallBack<AuthResultBean> callBack) {
        // Preference values are read at call time, so this reflects whatever user id and token are
        // stored at the moment of the call.
        EasyHttp.get(ApiConfig.GET_AUTH_RESULT)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }

    @Override
    public void getUserInfomation(CallBack<UserBean> callBack) {
        // GET with no query parameters; the user is identified by the headers alone.
        EasyHttp.get(ApiConfig.GET_USER_INFO_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }
}
