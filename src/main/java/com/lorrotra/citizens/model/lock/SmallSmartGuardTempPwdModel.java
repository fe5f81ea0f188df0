/*
 * Contract for adding an entry for rkeId with a nickname and begin and end times, answered with a
 * SmartGuardPasswordDetailBean.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface SmallSmartGuardTempPwdModel {
    public void addTempPwd(int rkeId,String nickName,String beginTime,String endTime,CallBack<SmartGuardPasswordDetailBean> back);
}
