/*
 * Contract for a request keyed by rkeId that returns a SmartGuardPasswordDetailBean.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface SmallSmartGuardLongPwdModel {
    public void setSmallSmartGuardLongPwd(int rkeId,CallBack<SmartGuardPasswordDetailBean> back);
}
