/*
 * Two pairs: getSecretKey yields a BluetoothBean, and updateSecretKeyStatus reports only a
 * message; failures pass an int error and a message.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.bluetooth.BluetoothBean;

public interface BluetoothView {
    
    void getSecretKeySuccess(BluetoothBean bluetoothBean);

    void getSecretKeyFailed(int error,String failMessage);
    
    void updateSecretKeyStatusSuccess(String successMessage);

    void updateSecretKeyStatusFailed(int error,String failMessage);
}
