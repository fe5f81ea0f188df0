/*
 * Three pairs: openGuard and openLock each yield an OpenDoorBean, and bluetoothAlert gives a
 * message. openGuardFailed has the same signature as in MainView, so a class implementing both
 * handles it once.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.main.OpenDoorBean;

public interface MainRoomView {
    
    void openGuardSuccess(OpenDoorBean openGuardBean);

    void openGuardFailed(int error,String failMessage);
    
    void openLockSuccess(OpenDoorBean openGuardBean);

    void openLockFailed(int error,String failMessage);

    void bluetoothAlertSuccess(String message);

    void bluetoothAlertFailed(int error,String failMessage);
}
