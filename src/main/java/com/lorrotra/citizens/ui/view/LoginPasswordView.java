/*
 * Result of a password login: a LoginBean on success, or an int error and a message on failure.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.login.LoginBean;

public interface LoginPasswordView {

    void pwdLoginSuccess(LoginBean loginBean);

    void pwdLoginFailed(int error, String message);
}
