package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;

/**
 * Receives the SmartGuardPasswordDetailBean of a smart guard password, or an error code and message.
 */
public interface SmartGuardPasswordDetailView {

    void getSmartGuardPasswordDetailSuccess(SmartGuardPasswordDetailBean smartGuardPasswordDetailBean);

    void getSmartGuardPasswordDetailFailed(int error,String failMessage);
}
