/*
 * Result of updating a nickname: a message on success, or an int error and a message on failure.
 */
package com.lorrotra.citizens.ui.view;

public interface EditAccountView {
    
    void updateNickNameSuccess(String successMessage);

    void updateNickNameFailed(int error,String failMessage);
}
