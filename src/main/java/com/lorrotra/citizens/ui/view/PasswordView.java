package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.lock.PasswordBean;

/**
 * Receives the PasswordBean after updatePwdLong, or an error code and message.
 */
public interface PasswordView {

    void updatePwdLongSuccess(PasswordBean passwordBean);

    void updatePwdLongFailed(int error,String failMessage);
}
