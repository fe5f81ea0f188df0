package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;

/**
 * Receives the SmartGuardPasswordDetailBean of a new small smart guard temp password, or an error
 * code and message.
 */
public interface SmallSmartGuardTempPwdView {

    void addTempPwdSuccess(SmartGuardPasswordDetailBean smartGuardPasswordDetailBean);

    void addTempPwdFailed(int error,String failMessage);
}
