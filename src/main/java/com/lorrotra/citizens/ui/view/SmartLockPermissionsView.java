package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.lock.SmartLockPermissionsBean;

/**
 * Callbacks for loading a smart lock's details and for delAuthLong. Each failure carries an error
 * code and message.
 */
public interface SmartLockPermissionsView {

    void getIntelligentLockDetailsSuccess(SmartLockPermissionsBean smartLockPermissionsBean);

    void getIntelligentLockDetailsFailed(int error,String failMessage);

    void delAuthLongSuccess(String successMessage);

    void delAuthLongFailed(int error,String failMessage);
}
