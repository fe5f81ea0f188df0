/*
 * Two success/failure pairs: getAccountDetails answers with a TempPasswordDetailBean and
 * addTempAuthLong with a TempPasswordBean, and each failure passes an int error and a message.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.password.TempPasswordBean;
import com.lorrotra.citizens.model.password.TempPasswordDetailBean;

public interface AddTempPasswordView {

    void getAccountDetailsSuccess(TempPasswordDetailBean tempPasswordDetailBean);

    void getAccountDetailsFailed(int error,String failMessage);
    
    void addTempAuthLongSuccess(TempPasswordBean tempPasswordBean);

    void addTempAuthLongFailed(int error,String failMessage);
}
