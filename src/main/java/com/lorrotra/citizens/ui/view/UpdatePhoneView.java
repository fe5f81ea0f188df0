package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.phone.UpdatePhoneBean;

/**
 * Callbacks for requesting the code to change the phone number and for changing it (an
 * UpdatePhoneBean). Each failure carries an error code and message.
 */
public interface UpdatePhoneView {

    void updatePhoneCodeSuccess(String successMessage);

    void updatePhoneCodeFailed(int error,String failMessage);

    void updatePhoneSuccess(UpdatePhoneBean updatePhoneBean);

    void updatePhoneFailed(int error,String failMessage);
}
