/*
 * Fetches the smart lock list with a GET to ApiConfig.SMART_LOCK_URL, sending type as decimal text
 * (type 1 becomes "1") with the stored user id, access token and channel headers. The List of
 * SmartLockBean is delivered only through the callback.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

import java.util.List;

public class SmartLockModelImpl implements SmartLockModel {
    @Override
    public void getIntelligentLockList(int type, CallBack<List<SmartLockBean>> callback) {
        EasyHttp.get(ApiConfig.SMART_LOCK_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1") //传递客户端类型（android/ioS）
                .params("type", String.valueOf(type))
                .execute(callback);
    }
}
