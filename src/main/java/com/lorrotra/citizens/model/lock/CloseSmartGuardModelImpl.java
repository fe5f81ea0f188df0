/*
 * POSTs rkeId and manageId, converted to decimal strings, to ApiConfig.DELETE_BIG_SMART_GUARD with
 * the stored user headers, and passes the String reply to the callback.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class CloseSmartGuardModelImpl implements CloseSmartGuardModel {
    @Override
    public void deleteSmartGuardFace(int rkeId, int manageId, CallBack<String> back) {
        // The user id and token come from SPreferenceUtil on each call, so the request uses
        // whatever values are stored at that moment.
        EasyHttp.post(ApiConfig.DELETE_BIG_SMART_GUARD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId",String.valueOf(rkeId))
                .params("manageId",String.valueOf(manageId))
                .execute(back);
    }
}
