/*
 * Callbacks for the main screen: user info, room list, guard password, several ways of opening the
 * guard, the intelligent lock list, getBlogck and crash log upload. Every failure method takes an
 * int error and a message. The successes carry beans or lists, and for one openGuardSuccess
 * overload and for the crash upload they carry a string.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.bluetooth.OpenBluetoothBean;
import com.lorrotra.citizens.model.lock.SmartLockBean;
import com.lorrotra.citizens.model.main.BlockBean;
import com.lorrotra.citizens.model.main.DocurPasswordBean;
import com.lorrotra.citizens.model.main.OpenGuardBean;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.main.UserBean;

import java.util.List;

public interface MainView {

    void getUserInfoSuccess(UserBean userBean);

    void getUserInfoFalied(int error, String failMessage);

    void getUserRoomListSuccess(List<RoomListBean> roomListBeans);

    void getUserRoomListFalied(int error, String failMessage);

    void setGaurdPasswordSuccess(DocurPasswordBean docurPasswordBean);

    void setGaurdPasswordFailed(int error, String failMessage);

    void openGuardSuccess(OpenGuardBean openGuardBean);

    /**
     * This overload takes a raw response string while the one above takes an OpenGuardBean; an
     * implementer must provide both, and the static type of the caller's argument picks which one
     * runs.
     */
    void openGuardSuccess(String response);

    void openGuardFailed(int error, String failMessage);

    /**
     * A failure callback separate from openGuardFailed, so a caller can report the two failures
     * through different methods.
     */
    void openGuardSuccessFailed(int error, String failMessage);

    void openGuardByJavaSuccess(OpenGuardBean response);

    void openGuardByJavaFailed(int error, String failMessage);

    /**
     * The Bluetooth path reports an OpenBluetoothBean, unlike the OpenGuardBean of the other open
     * paths.
     */
    void openBluetoothGuardSuccess(OpenBluetoothBean response);

    void openBluetoothGuardFailed(int error, String failMessage);

    /**
     * Lock and room results arrive as whole lists, so an implementer gets the full set in one call
     * rather than item by item.
     */
    void getIntelligentLockListSuccess(List<SmartLockBean> smartLockBeanList);

    void getIntelligentLockListFailed(int error, String failMessage);

    void getBlogckSuccess(BlockBean blockBean);

    void getBlogckFailed(int error, String failMessage);

    void uploadCrashLogSuccess(String response);

    void uploadCrashLogFailed(int error, String failMessage);
}
