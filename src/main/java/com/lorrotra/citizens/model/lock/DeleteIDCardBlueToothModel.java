/*
 * Contract for fetching delete data for a contract, given an int type and delId, as a
 * DeleteIDCardBlueToothBean.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface DeleteIDCardBlueToothModel {
    public void getDelAuthMessage(String contractId, int type, int delId, CallBack<DeleteIDCardBlueToothBean> back);
}
