/*
 * Contract for loading a SmartGuardDetailBean by rkeId and for removing a temp entry by rkeId and
 * tempManageId.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface SmartGuardDetailModel {
    public void getRkeInfo(int rkeId, CallBack<SmartGuardDetailBean> back);

    public void deleteSmallGuardTempId(int rkeId,int tempManageId,CallBack<String> back);
}
