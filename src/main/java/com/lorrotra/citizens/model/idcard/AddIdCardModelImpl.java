/*
 * Implements both id card requests as POSTs that carry the same three headers and pass each
 * response to the caller's callback. The user id and token are read from SPreferenceUtil at call
 * time, and Channel-Type is the fixed text "1".
 */
package com.lorrotra.citizens.model.idcard;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.model.lock.BluetoothPasswordBean;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class AddIdCardModelImpl implements AddIdCardModel {
    @Override
    public void addIdcardLong(String contractId, String authId, int operateType, String reportData, CallBack<AddIdCardBean> back) {
        // Submits a report to ADD_ID_CARD_LONG_URL. operateType travels as text, so 2 is sent as
        // "2", and reportData is forwarded unchanged.
        EasyHttp.post(ApiConfig.ADD_ID_CARD_LONG_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId",contractId)
                .params("authId",authId)
                .params("operateType",String.valueOf(operateType))
                .params("reportData",reportData)
                .execute(back);
    }

    @Override
    public void getAddIdcardMessage(String authId, CallBack<BluetoothPasswordBean> back) {
        // Only authId is sent here, and the reply is typed as BluetoothPasswordBean from the lock
        // package.
        EasyHttp.post(ApiConfig.GET_ADD_IDCARD_MESSAGE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("authId",authId)
                .execute(back);
    }
}
