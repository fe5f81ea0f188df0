/*
 * POSTs rkeId as decimal text to ApiConfig.SET_SMALL_GUARD_LONG_PWD with the stored user headers,
 * and passes the SmartGuardPasswordDetailBean reply to the callback.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class SmallSmartGuardLongPwdModelImpl implements SmallSmartGuardLongPwdModel {
    @Override
    public void setSmallSmartGuardLongPwd(int rkeId, CallBack<SmartGuardPasswordDetailBean> back) {
        // Only rkeId is sent as a parameter. The user id and token are read from SPreferenceUtil
        // afresh on each call.
        EasyHttp.post(ApiConfig.SET_SMALL_GUARD_LONG_PWD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId",String.valueOf(rkeId))
                .execute(back);
    }
}
