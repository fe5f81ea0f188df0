package com.lorrotra.citizens.ui.view;

/**
 * Callbacks for requesting the code to reset the login password and for resetting it, each with
 * its own failure callback.
 */
public interface UpdateLoginPasswordView {

    void updatePwdCodeSuccess(String successMessage);

    void updatePwdCodeFailed(int error,String failMessage);

    void resetPwdSuccess(String successMessage);

    void resetPwdFailed(int error,String failMessage);
}
