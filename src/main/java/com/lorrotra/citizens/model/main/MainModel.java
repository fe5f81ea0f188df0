/*
 * Contract for the room list, user info, backlog counts, crash logs, guard and lock opening, guard
 * passwords and smart-lock lists. Each call is asynchronous and reports through a CallBack typed
 * to its reply.
 */
package com.lorrotra.citizens.model.main;

import com.lorrotra.citizens.model.bluetooth.OpenBluetoothBean;
import com.lorrotra.citizens.model.lock.SmartLockBean;
import com.lorrotra.citizens.utils.http.callback.CallBack;

import java.util.List;

public interface MainModel {

    void getUserRoomList(CallBack<List<RoomListBean>> callBack);

    void getUserInfomation(CallBack<UserBean> callBack);

    void getBacklog(String contractId,CallBack<BlockBean> callBack);

    void uploadCrashLog(String errorMsg, CallBack<String> callBack);

    void openGuard(String deviceId, String type, CallBack<OpenGuardBean> callBack);

    void openGuardByJava(String contractId, String seriesNo, CallBack<OpenGuardBean> callBack);

    /**
     * operateType and reportData extend the parameters of the plain openGuard call.
     */
    void openGuardForBluetooth(String deviceId, String type, int operateType, String reportData, CallBack<OpenBluetoothBean> callBack);

    void openGuardSuccess(String data, CallBack<String> callBack);

    /**
     * contractId is a long here, while openGuardByJava takes it as a String.
     */
    void getGaurdPassword(long contractId, String seriesNo, CallBack<DocurPasswordBean> callBack);

    void getIntelligentLockList(int type, CallBack<List<SmartLockBean>> callBack);

    void openLock(String deviceId, String type, CallBack<OpenDoorBean> callBack);

}
