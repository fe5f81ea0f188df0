/*
 * Two success/failure pairs: getAddIdcardMessage answers with a BluetoothPasswordBean and
 * addIdcardLong with an AddIdCardBean, and each failure passes an int error and a message.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.idcard.AddIdCardBean;
import com.lorrotra.citizens.model.lock.BluetoothPasswordBean;

public interface AddIdCardView {
    
    void getAddIdcardMessageSuccess(BluetoothPasswordBean bluetoothPasswordBean);

    void getAddIdcardMessageFailed(int error,String failMessage);
    
    void addIdcardLongSuccess(AddIdCardBean addIdCardBean);

    void addIdcardLongFailed(int error,String failMessage);
}
