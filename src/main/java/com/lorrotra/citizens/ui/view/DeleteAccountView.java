/*
 * Has the same two methods, with the same signatures, as the delete pair in AccountManagerView.
 */
package com.lorrotra.citizens.ui.view;

public interface DeleteAccountView {
    void deleteAccountSuccess(String successMessage);

    void deleteAccountFailed(int error,String failMessage);
}
