package com.lorrotra.citizens.ui.view;

/**
 * Reports whether setting the password succeeded, with a message or an error code.
 */
public interface PasswordSetModelView {

    void psswordSetSuccess(String successMessage);

    void psswordSetFailed(int error,String failMessage);
}
