/*
 * Fetches a SmartGuardRoomUidBean with a GET to ApiConfig.GET_USER_ROOM_UID, sending the user id
 * and access token read at call time plus a fixed channel header.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class SmartGuardRoomUidModelImpl implements SmartGuardRoomUidModel {
    @Override
    public void getUserRoomUid(int buildId,CallBack<SmartGuardRoomUidBean> callBack) {
        // buildId is the only query parameter and goes as decimal text, e.g. 3 becomes "3".
        EasyHttp.get(ApiConfig.GET_USER_ROOM_UID)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1") //传递客户端类型（android/ioS）
                .params("buildId", String.valueOf(buildId))
                .execute(callBack);
    }
}
