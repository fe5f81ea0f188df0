/*
 * Sends the two smart lock permission requests. A GET to ApiConfig.SMART_LOCK_DETAIL_URL fetches a
 * SmartLockPermissionsBean by authId. A POST to ApiConfig.DELETE_AUTH_LONG_URL deletes by authId,
 * contractId, type, delId and operateType. Each reads the user id and token from preferences at
 * call time and reports only through its callback.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class SmartLockPermissionsModelImpl implements SmartLockPermissionsModel {

    @Override
    public void getIntelligentLockDetails(String authId, CallBack<SmartLockPermissionsBean> callback) {
        // authId is sent exactly as given; nothing here checks its format.
        EasyHttp.get(ApiConfig.SMART_LOCK_DETAIL_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1") //传递客户端类型（android/ioS）
                .params("authId", authId)
                .execute(callback);
    }

    /**
     * type and operateType are sent as decimal text, e.g. operateType 2 becomes "2"; the String
     * ids authId, contractId and delId pass through unchanged.
     */
    @Override
    public void delAuthLong(String authId, String contractId, int type, String delId, int operateType, String operatePwd, CallBack<String> callback) {
        // operatePwd is not sent with the request
        EasyHttp.post(ApiConfig.DELETE_AUTH_LONG_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1") //传递客户端类型（android/ioS）
                .params("authId", authId)
                .params("contractId", contractId)
                .params("type", String.valueOf(type))
                .params("delId", delId)
                .params("operateType", String.valueOf(operateType))
                .execute(callback);
    }

}
