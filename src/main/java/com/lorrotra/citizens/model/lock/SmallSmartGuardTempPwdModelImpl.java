/*
 * POSTs rkeId, nickName, beginTime and endTime to ApiConfig.SET_SMALL_SMART_GUARD_TEMP_PWD with
 * the stored user headers, and passes the SmartGuardPasswordDetailBean reply to the callback.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class SmallSmartGuardTempPwdModelImpl implements SmallSmartGuardTempPwdModel {
    @Override
    public void addTempPwd(int rkeId, String nickName, String beginTime, String endTime, CallBack<SmartGuardPasswordDetailBean> back) {
        // rkeId becomes decimal text, so 12 is sent as "12". The time strings are forwarded as
        // given, so their format is whatever the caller builds, and this method does not check it.
        EasyHttp.post(ApiConfig.SET_SMALL_SMART_GUARD_TEMP_PWD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId",String.valueOf(rkeId))
                .params("nickName",nickName)
                .params("beginTime",beginTime)
                .params("endTime",endTime)
                .execute(back);
    }
}
