package com.lorrotra.citizens.ui.view;

/**
 * Reports whether the password update succeeded, with a message or an error code.
 */
public interface UpdatePasswordView {

    void updatePasswordSuccess(String successMessage);

    void updatePasswordFailed(int error,String failMessage);
}
