package com.lorrotra.citizens.ui.view;

/**
 * Reports whether logging out succeeded, with a message or an error code.
 */
public interface SettingView {

    void doLoginOutSuccess(String successMessage);

    void doLoginOutFailed(int error,String failMessage);
}
