package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.password.PasswordManagerBean;

import java.util.List;

/**
 * Callbacks for the managed passwords of a room: list, add, operation, update and
 * delete. Each failure carries an error code and message.
 */
public interface PasswordManagerView {

    void getManagerPasswordSuccess(List<PasswordManagerBean> passwordManagerBeans);

    void getManagerPasswordFailed(int error,String failMessage);

    void addManagerPasswordSuccess(PasswordManagerBean passwordManagerBean);

    void addManagerPasswordFailed(int error,String failMessage);

    void operationpwdSuccess(String successMessage);

    void operationpwdFailed(int error,String failMessage);

    void updatePwdSuccess(PasswordManagerBean passwordManagerBean);

    void updatePwdFailed(int error,String failMessage);

    void deletePwdSuccess(String successMessage);

    void deletePwdFailed(int error,String failMessage);
}
