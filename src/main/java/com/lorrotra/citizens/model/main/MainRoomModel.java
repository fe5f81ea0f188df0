/*
 * Room lock calls: two remote-open requests that yield an OpenDoorBean, and a Bluetooth alert
 * report that yields a String.
 */
package com.lorrotra.citizens.model.main;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface MainRoomModel {

    void openLock(String deviceId,String type,CallBack<OpenDoorBean> callBack);

    void openGuard(String deviceId, String type,  CallBack<OpenDoorBean> callBack);

    void bluetoothAlert(String deviceId,String contractId , CallBack<String> callBack);

}
