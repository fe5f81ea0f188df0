package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.auth.PhotoAuthBean;

/**
 * Receives the PhotoAuthBean of a photo authentication, or an error code and message.
 */
public interface PhotoAuthView {

    void photoAuthSuccess(PhotoAuthBean photoAuthBean);

    void photoAuthFailed(int error,String failMessage);
}
