/*
 * Posts caller-built JSON text to the photo authentication endpoint with the stored user id,
 * access token and Channel-Type "1", then hands the parsed PhotoAuthBean to the callback.
 */
package com.lorrotra.citizens.model.auth;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class PhotoAuthModelImpl implements PhotoAuthModel {
    @Override
    public void photoAuth(String json, CallBack<PhotoAuthBean> callBack) {
        EasyHttp.post(ApiConfig.PHOTO_AUTH)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .upJson(json)
                .execute(callBack);

    }
}
