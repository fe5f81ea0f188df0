/*
 * Sends two Bluetooth key requests as POSTs with the stored user id, access token and Channel-Type
 * "1". One fetches the keys for a contract into a BluetoothBean; the other reports status using
 * two form parameters.
 */
package com.lorrotra.citizens.model.bluetooth;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class BluetoothModelImpl implements BluetoothModel {
    @Override
    public void getSecretKey(String contractId, CallBack<BluetoothBean> callBack) {
        EasyHttp.post(ApiConfig.GET_SECRET_KEY
        )
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")

                .params("contractId", contractId)
                .execute(callBack);
    }

    @Override
    public void updateSecretKeyStatus(String reportData, String successReport, CallBack<String> callBack) {
        EasyHttp.post(ApiConfig.UPDATE_SECRETKEY_STATUS
        )
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")

                .params("roomId", reportData)
                .params("reportData", successReport)

                .execute(callBack);
    }
}
