/*
 * Contract for two id card requests: one fetches report arrays for an authId as a
 * BluetoothPasswordBean, the other submits reportData with contractId and operateType.
 */
package com.lorrotra.citizens.model.idcard;

import com.lorrotra.citizens.model.lock.BluetoothPasswordBean;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface AddIdCardModel {
    public void getAddIdcardMessage(String authId,CallBack<BluetoothPasswordBean> back);

    public void addIdcardLong(String contractId,String authId,int operateType,String reportData,CallBack<AddIdCardBean> back);
}
