/*
 * Posts the phone change requests with the stored user id and access token, each defaulting to an
 * empty string, and a fixed Channel-Type of 1, without overriding the base URL.
 */
package com.lorrotra.citizens.model.phone;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class UpdatePhoneModelImpl implements UpdatePhoneModel {

    @Override
    public void updPhoneCode(String updPhone, CallBack<String> callBack) {
        // Only the new number is sent here, and the reply is handed back as a raw String.
        EasyHttp.post(ApiConfig.UPDATE_PHONE_CODE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("updPhone", updPhone)
                .execute(callBack);
    }

    @Override
    public void updatePhone(String code, String updPhone, CallBack<UpdatePhoneBean> callBack) {
        // Sends the code and the new number together; the number goes out as updPhone, the same
        // parameter name the code request uses.
        EasyHttp.post(ApiConfig.UPDATE_PHONE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("code", code)
                .params("updPhone", updPhone)
                .execute(callBack);
    }
}
