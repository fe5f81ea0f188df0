/*
 * Contract for one password update request carrying authId, type, operateType, reportData and pwd,
 * answered with a PasswordBean.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface PasswordModel {
    void updatePwdLong(String authId, int type, int operateType, String reportData, String pwd, CallBack<PasswordBean> back);
}
