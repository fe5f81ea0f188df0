package com.lorrotra.citizens.ui.view;

/**
 * Reports whether adding the temporary authorization succeeded, with a message or an error code.
 */
public interface TempAuthView {

    void addTempAuthSuccess(String successMessage);

    void addTempAuthFailed(int error,String failMessage);
}
