/*
 * Callbacks for an account list, which arrives as a list of AccountManagerBean, and for deleting
 * an account, whose success gives only a message; both failures pass an int error and a message.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.password.AccountManagerBean;

import java.util.List;

public interface AccountManagerView {
    
    void getAccountManagerSuccess(List<AccountManagerBean> successMessage);

    void getAccountManagerFailed(int error,String failMessage);
    
    void deleteAccountSuccess(String successMessage);

    void deleteAccountFailed(int error,String failMessage);
}
