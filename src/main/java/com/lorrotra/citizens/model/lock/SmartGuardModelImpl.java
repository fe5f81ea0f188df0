/*
 * Fetches the smart guard list with a GET to ApiConfig.SMART_GUARD_LIST, sending no query
 * parameters and delivering the list only through the callback.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

import java.util.List;

public class SmartGuardModelImpl implements SmartGuardModel {

    @Override
    public void getRkeList(CallBack<List<SmartGuardBean>> callback) {
        // The token is read from preferences on every call, so a newly stored token applies to the
        // next request.
        EasyHttp.get(ApiConfig.SMART_GUARD_LIST)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callback);
    }
}
