package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.header.UserHeaderBean;

/**
 * Receives the UserHeaderBean after updating the user's head picture, or an error code and message.
 */
public interface UserHeaderView {

    void updateHeaderSuccess(UserHeaderBean userHeaderBean);

    void updateHeaderFailed(int error,String failMessage);
}
