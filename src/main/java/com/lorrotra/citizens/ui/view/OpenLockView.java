package com.lorrotra.citizens.ui.view;

/**
 * Reports whether the door opening was recorded, with a message or an error code.
 */
public interface OpenLockView {

    void openDoorSuccess(String successMessage);

    void openDoorFailed(int error,String failMessage);
}
