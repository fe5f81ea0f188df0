package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.lock.SmartGuardDetailBean;

/**
 * Callbacks for loading a smart guard's details and for deleting a small smart guard temp
 * password. Each failure carries an error code and message.
 */
public interface SmartGuardDetailView {

    void getRkeInfoSuccess(SmartGuardDetailBean smartGuardDetailBean);

    void getRkeInfoFailed(int error,String failMessage);

    void deleteSmallSmartGuardTempIdSuccess(String successMessage);

    void deleteSmallSmartGuardTempIdFailed(int error,String failMessage);
}
