/*
 * Reports a version lookup: the AppVersionBean on success, or an int error and a message on
 * failure.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.version.AppVersionBean;

public interface AppView {
    void getAppVersionSuccess(AppVersionBean appVersionBean);

    void getAppVersionFailed(int error,String message);
}
