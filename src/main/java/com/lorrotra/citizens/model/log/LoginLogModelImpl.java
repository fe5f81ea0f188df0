/*
 * Posts a login record, tagged with the stored user id and this device's IMEI, and hands the
 * server's reply straight to the caller's callback.
 */
package com.lorrotra.citizens.model.log;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.MyApplication;
import com.lorrotra.citizens.utils.DeviceUtils;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.request.PostRequest;

public class LoginLogModelImpl implements LoginLogModel {
    @Override
    public void loginLog(CallBack<String> callBack) {
        // The user id is read from preferences on each call, and "0" is sent when none is stored;
        // timeStamp is the current time in milliseconds since the epoch, as a decimal string.
        PostRequest post = EasyHttp.post(ApiConfig.LOGIN_LOG_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", "0"))
                .headers("Channel-Type", "1")
                .params("referer", "1")
                .params("imei", DeviceUtils.getImei(MyApplication.getAppContext()))
                .params("timeStamp", String.valueOf(System.currentTimeMillis()));
        post.execute(callBack);

    }
}
