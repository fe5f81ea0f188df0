/*
 * Implements the main model with one HTTP request per method. Each request carries User-Id and
 * Access-Token headers, read from preferences when it is built (empty strings when nothing is
 * stored), plus the fixed Channel-Type header. openGuard, openGuardForBluetooth, openGuardSuccess
 * and openLock switch the base URL to BASE_URL_BY_PHP, and three of these also format the stored
 * user id into REMOTE_UNLOCK_URL. uploadCrashLog, openGuardByJava and getGaurdPassword use POST,
 * and the rest use GET. Replies go straight to the caller's callback with no local processing.
 */
package com.lorrotra.citizens.model.main;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.model.bluetooth.OpenBluetoothBean;
import com.lorrotra.citizens.model.lock.SmartLockBean;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.request.GetRequest;
import com.lorrotra.citizens.utils.http.request.PostRequest;

import java.util.List;

public class MainModelImpl implements MainModel {

    @Override
    public void getUserRoomList(CallBack<List<RoomListBean>> callBack) {
        // Sends no parameters, so the only input to this request is the three headers.
        GetRequest get = EasyHttp.get(ApiConfig.GET_USER_ROOM_LIST)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1");
        get.execute(callBack);

    }

    @Override
    public void getUserInfomation(CallBack<UserBean> callBack) {
        GetRequest get = EasyHttp.get(ApiConfig.GET_USER_INFO_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1");
        get.execute(callBack);
    }

    @Override
    public void getBacklog(String contractId, CallBack<BlockBean> callBack) {
        // contractId is sent as a query parameter, and the reply is delivered as a BlockBean.
        GetRequest get = EasyHttp.get(ApiConfig.GET_BACK_LOG)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId);
        get.execute(callBack);
    }

    @Override
    public void uploadCrashLog(String errorMsg, CallBack<String> callBack) {
        // errorMsg is posted exactly as given, with no truncation or filtering here.
        PostRequest post = EasyHttp.post(ApiConfig.CRASH_LOG_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("errorMsg", errorMsg);
        post.execute(callBack);

    }

    @Override
    public void openGuard(String deviceId, String type, CallBack<OpenGuardBean> callBack) {
        // The stored user id is formatted into the REMOTE_UNLOCK_URL template and the base is
        // switched to BASE_URL_BY_PHP. For example, with one %s in the template and user id 57,
        // the path carries 57 as well as the User-Id header.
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
    public void openGuardByJava(String contractId, String seriesNo, CallBack<OpenGuardBean> callBack) {
        // Unlike openGuard, this is a POST to OPEN_GAURD on the default base, keyed by contractId
        // and seriesNo rather than device_id and type.
        PostRequest post = EasyHttp.post(ApiConfig.OPEN_GAURD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .params("seriesNo", seriesNo);
        post.execute(callBack);

    }

    @Override
    public void openGuardForBluetooth(String deviceId, String type, int operateType, String reportData, CallBack<OpenBluetoothBean> callBack) {
        // Uses the same URL, base and first two parameters as openGuard. It adds operateType,
        // converted with String.valueOf (2 becomes "2"), and reportData, passed unchanged.
        GetRequest get = EasyHttp.get(String.format(ApiConfig.REMOTE_UNLOCK_URL, SPreferenceUtil.getValue("USER_ID", "")))
                .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("device_id", deviceId)
                .params("type", type)
                .params("operateType", String.valueOf(operateType))
                .params("reportData", reportData);
        get.execute(callBack);
    }

    @Override
    public void openGuardSuccess(String data, CallBack<String> callBack) {
        // A fixed OPEN_DOOR_SUCCESS path on the PHP base with no user id in the path; the data
        // string is sent as one query parameter.
        GetRequest get = EasyHttp.get(ApiConfig.OPEN_DOOR_SUCCESS)
                .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("data", data);
        get.execute(callBack);
    }

    @Override
    public void getGaurdPassword(long contractId, String seriesNo, CallBack<DocurPasswordBean> callBack) {


        // params takes strings, so contractId is converted with String.valueOf; for example, 1024L
        // becomes "1024".
        PostRequest post = EasyHttp.post(ApiConfig.GET_GAURD_PASSWORD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", String.valueOf(contractId))
                .params("seriesNo", seriesNo);
        post.execute(callBack);

    }

    @Override
    public void getIntelligentLockList(int type, CallBack<List<SmartLockBean>> callBack) {
        // type is converted to text with String.valueOf before it is sent.
        GetRequest get = EasyHttp.get(ApiConfig.SMART_LOCK_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("type", String.valueOf(type));
        get.execute(callBack);
    }

    @Override
    public void openLock(String deviceId, String type, CallBack<OpenDoorBean> callBack) {
        // Sends exactly the request that openGuard sends; only the callback's type parameter
        // differs, OpenDoorBean instead of OpenGuardBean.
        GetRequest get = EasyHttp.get(String.format(ApiConfig.REMOTE_UNLOCK_URL, SPreferenceUtil.getValue("USER_ID", "")))
                .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("device_id", deviceId)
                .params("type", type);
        get.execute(callBack);

    }
}
