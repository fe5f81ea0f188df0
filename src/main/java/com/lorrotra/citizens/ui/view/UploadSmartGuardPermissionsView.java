package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;

/**
 * Receives the SmartGuardPasswordDetailBean after uploading smart guard permissions, or an error
 * code and message.
 */
public interface UploadSmartGuardPermissionsView {

    void uploadPermissionsSuccess(SmartGuardPasswordDetailBean smartGuardPasswordDetailBean);

    void uploadPermissionsFailed(int error,String failMessage);
}
