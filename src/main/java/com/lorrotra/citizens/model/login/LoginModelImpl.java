/*
 * Requests a phone verification code and logs in with phone and code. checkModule routes each call
 * to one of two back ends, and both branches send the same header and parameters.
 */
package com.lorrotra.citizens.model.login;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.request.PostRequest;

public class LoginModelImpl implements LoginModel {

    @Override
    public void getPhoneCode(int checkModule, String phone, CallBack<String> callBack) {

        // Only 0 selects the Java endpoint on the default base URL. Any other value, such as 1 or
        // -1, takes the else branch, which also replaces the base URL with BASE_URL_BY_PHP.
        if (checkModule == 0) {
            PostRequest postRequest = EasyHttp.post(ApiConfig.GET_PHONE_CODE_BY_JAVA)
                    .headers("Channel-Type", "1")
                    .params("phone", phone);
            postRequest.execute(callBack);

        } else {
            PostRequest postRequest = EasyHttp.post(ApiConfig.GET_PHONE_CODE_BY_PHP)
                    .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                    .headers("Channel-Type", "1")
                    .params("phone", phone);
            postRequest.execute(callBack);
        }
    }

    @Override
    public void doLogin(int checkModule, String phone, String code, CallBack<LoginBean> callBack) {
        // Routes exactly as getPhoneCode does. A caller that passes different checkModule values
        // to the two methods sends the code request and the login to different back ends.
        if (checkModule == 0) {
            PostRequest postRequest = EasyHttp.post(ApiConfig.LOGIN_URL_BY_JAVA)
                    .headers("Channel-Type", "1")
                    .params("phone", phone)
                    .params("code", code)
                    .params("type", "APP");
            postRequest.execute(callBack);
        } else {
            PostRequest postRequest = EasyHttp.post(ApiConfig.LOGIN_URL_BY_PHP)
                    .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                    .headers("Channel-Type", "1")
                    .params("phone", phone)
                    .params("code", code)
                    .params("type", "APP");
            postRequest.execute(callBack);
        }
    }
}
