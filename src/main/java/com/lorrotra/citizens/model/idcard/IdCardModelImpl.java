/*
 * POSTs contractId and authId to ApiConfig.ADD_ID_CARD_URL with headers read from SPreferenceUtil
 * on each call, and passes the response to the callback.
 */
package com.lorrotra.citizens.model.idcard;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class IdCardModelImpl implements IdCardModel {
    @Override
    public void addIdcard(String contractId, String authId, CallBack<IdCardBean> back) {
        // Unlike addIdcardLong in AddIdCardModelImpl, this request sends no operateType and no
        // reportData.
        EasyHttp.post(ApiConfig.ADD_ID_CARD_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId",contractId)
                .params("authId",authId)
                .execute(back);
    }
}
