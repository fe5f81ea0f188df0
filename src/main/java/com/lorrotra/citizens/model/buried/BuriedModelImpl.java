/*
 * Posts one tracking record to the DATA_RECORD endpoint. It attaches the stored user ID and access
 * token as headers, plus a fixed channel header, and reports the outcome through the caller's
 * callback.
 */
package com.lorrotra.citizens.model.buried;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class BuriedModelImpl implements BuriedModel {

    @SuppressWarnings("unchecked")
    @Override
    public void dataRecord(String MA, int action, CallBack<String> callBack) {
        // The timestamp comes from System.currentTimeMillis when the request is built. MA is sent
        // as data, and action as its decimal text, so action 3 becomes type=3.
        EasyHttp.post(ApiConfig.DATA_RECORD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("timeStamp", String.valueOf(System.currentTimeMillis()))
                .params("data", MA)
                .params("type", String.valueOf(action))
                .execute(callBack);
    }
}
