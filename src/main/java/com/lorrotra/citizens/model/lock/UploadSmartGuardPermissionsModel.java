/*
 * Declares a callback-based upload of one password entry for an rkeId, answered with a
 * SmartGuardPasswordDetailBean.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface UploadSmartGuardPermissionsModel {


    void uploadPermissions(int rkeId, int lockMode, String pwd, String beginTime, String endTime, String nickName, CallBack<SmartGuardPasswordDetailBean> callback);
}
