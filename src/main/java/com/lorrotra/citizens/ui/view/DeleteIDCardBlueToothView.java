/*
 * Result of getDelAuthMessage: a DeleteIDCardBlueToothBean on success, or an int error and a
 * message on failure.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.lock.DeleteIDCardBlueToothBean;

public interface DeleteIDCardBlueToothView {
    
    void getDelAuthMessageSuccess(DeleteIDCardBlueToothBean deleteIDCardBlueToothBean);

    void getDelAuthMessageFailed(int error,String failMessage);
}
