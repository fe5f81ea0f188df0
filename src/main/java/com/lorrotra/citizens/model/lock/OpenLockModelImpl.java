/*
 * Sends the data string as a GET to ApiConfig.OPEN_DOOR_SUCCESS with the stored user headers, and
 * passes the String reply to the callback.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class OpenLockModelImpl implements OpenLockModel {
    @Override
    public void openDoorSuccess(String data, CallBack<String> back) {
        // Unlike the other models here, this request is a GET, and it sets its own base URL,
        // ApiConfig.BASE_URL_BY_PHP.
        EasyHttp.get(ApiConfig.OPEN_DOOR_SUCCESS)
                .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("data",data)
                .execute(back);
    }
}
