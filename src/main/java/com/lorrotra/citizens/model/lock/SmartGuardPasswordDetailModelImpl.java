/*
 * Requests one password entry's details with a GET to ApiConfig.GET_RKE_PWD_DETAIL_INFO, sending
 * the stored user id and token as headers, and hands the SmartGuardPasswordDetailBean result to
 * the callback.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class SmartGuardPasswordDetailModelImpl implements SmartGuardPasswordDetailModel {
    @Override
    public void getSmartGuardPasswordDetail(int manageId, int lockMode, CallBack<SmartGuardPasswordDetailBean> callback) {
        // manageId and lockMode go out as decimal query text, e.g. manageId 15 becomes "15".
        EasyHttp.get(ApiConfig.GET_RKE_PWD_DETAIL_INFO)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("manageId", String.valueOf(manageId))
                .params("lockMode", String.valueOf(lockMode))
                .execute(callback);
    }
}
