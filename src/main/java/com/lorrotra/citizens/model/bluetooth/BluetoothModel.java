package com.lorrotra.citizens.model.bluetooth;

import com.lorrotra.citizens.utils.http.callback.CallBack;

/**
 * Contract for fetching a contract's secret keys as a BluetoothBean and for reporting key status
 * for a room.
 */
public interface BluetoothModel {
    void getSecretKey(String contractId, CallBack<BluetoothBean> callBack);

    void updateSecretKeyStatus(String roomId, String reportData, CallBack<String> callBack);
}
