/*
 * Sends two requests for one smart guard through EasyHttp. A GET fetches its details as a
 * SmartGuardDetailBean. A POST removes one temporary entry. Both read the user id and access token
 * from SPreferenceUtil at call time, return nothing, and report only through the callback.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class SmartGuardDetailModelImpl implements SmartGuardDetailModel {
    @Override
    public void getRkeInfo(int rkeId, CallBack<SmartGuardDetailBean> callback) {
        EasyHttp.get(ApiConfig.GET_RKE_INFO)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId", String.valueOf(rkeId))
                .execute(callback);
    }

    @Override
    public void deleteSmallGuardTempId(int rkeId, int manageId, CallBack<String> callback) {
        // The entry to remove is named by the pair rkeId and manageId, and both are sent as
        // decimal text, e.g. manageId 7 becomes "7".
        EasyHttp.post(ApiConfig.DELETE_SMALL_GUARD_TEMP_PWD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId", String.valueOf(rkeId))
                .params("manageId", String.valueOf(manageId))
                .execute(callback);
    }
}
