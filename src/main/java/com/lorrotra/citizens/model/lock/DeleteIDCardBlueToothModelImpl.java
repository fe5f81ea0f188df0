/*
 * POSTs contractId, type and delId to ApiConfig.GET_DELECT_AUTH_MESSAGE with the stored user
 * headers, and delivers the DeleteIDCardBlueToothBean reply to the callback.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class DeleteIDCardBlueToothModelImpl implements DeleteIDCardBlueToothModel {
    @Override
    public void getDelAuthMessage(String contractId, int type, int delId, CallBack<DeleteIDCardBlueToothBean> back) {
        // type and delId go out as decimal text, so type 1 and delId 35 become "1" and "35".
        // contractId is forwarded unchanged.
        EasyHttp.post(ApiConfig.GET_DELECT_AUTH_MESSAGE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId",contractId)
                .params("type",String.valueOf(type))
                .params("delId",String.valueOf(delId))
                .execute(back);
    }
}
