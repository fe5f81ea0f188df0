package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.password.PasswordStatusBean;

/**
 * Receives the PasswordStatusBean of a lock account, or an error code and message.
 */
public interface PasswordStatusView {

    void getLockAccountManageSuccess(PasswordStatusBean passwordStatusBean);

    void getLockAccountManageFailed(int error,String failMessage);
}
