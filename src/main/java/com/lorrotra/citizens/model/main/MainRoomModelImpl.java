/*
 * openLock and openGuard issue the same GET, with the stored user id formatted into
 * REMOTE_UNLOCK_URL against BASE_URL_BY_PHP. bluetoothAlert instead posts to the default base.
 * Each request carries User-Id, Access-Token and Channel-Type headers read when it is built.
 */
package com.lorrotra.citizens.model.main;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.request.GetRequest;
import com.lorrotra.citizens.utils.http.request.PostRequest;

public class MainRoomModelImpl implements MainRoomModel {
    @Override
    public void openLock(String deviceId, String type, CallBack<OpenDoorBean> callBack) {
        // String.format puts the stored user id into the URL template, so the user appears in the
        // path as well as in the User-Id header. The query keys here are device_id and type.
        GetRequest get = EasyHttp.get(String.format(ApiConfig.REMOTE_UNLOCK_URL, SPreferenceUtil.getValue("USER_ID", "")))
                .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("device_id", deviceId)
                .params("type", type);
        get.execute(callBack);
    }

    @Override
    public void openGuard(String deviceId, String type, CallBack<OpenDoorBean> callBack) {
        // Builds the same request as openLock with the same parameters and the same callback type.
        GetRequest get = EasyHttp.get(String.format(ApiConfig.REMOTE_UNLOCK_URL, SPreferenceUtil.getValue("USER_ID", "")))
                .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("device_id", deviceId)
                .params("type", type);
        get.execute(callBack);
    }

    @Override
    public void bluetoothAlert(String deviceId, String contractId, CallBack<String> callBack) {
        // Unlike the unlock calls, this is a POST with the camelCase keys deviceId and contractId,
        // and it keeps the default base URL.
        PostRequest post = EasyHttp.post(ApiConfig.BLUETOOTH_ALERT)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("deviceId", deviceId)
                .params("contractId", contractId);
        post.execute(callBack);
    }
}
