/*
 * Both requests identify the current user through User-Id and Access-Token headers. These are read
 * from preferences each time a request is built and fall back to empty strings when nothing is
 * stored.
 */
package com.lorrotra.citizens.model.login;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.request.PostRequest;

public class UpdateLoginPasswordModelImpl implements UpdateLoginPasswordModel {
    @Override
    public void updatePwdCode(CallBack<String> callBack) {
        // There are no body parameters, so the server sees only the three headers for this
        // request.
        PostRequest postRequest = EasyHttp.post(ApiConfig.UPDATE_LOGIN_PWD_CODE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1");
        postRequest.execute(callBack);

    }

    @Override
    public void resetPwd(String code, String pwd, CallBack<String> callBack) {
        // code and pwd go as form parameters, alongside the same three headers that updatePwdCode
        // sends.
        PostRequest postRequest = EasyHttp.post(ApiConfig.RESET_PWD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .params("code",code)
                .params("pwd",pwd);
        postRequest.execute(callBack);
    }
}
