/*
 * Declares the fingerprint server calls plus a two-step hardware binding, each taking a lock
 * series number and replying through a CallBack of BtBindBean; the second binding step also sends
 * a caller-supplied string.
 */
package com.lorrotra.citizens.model.gdlock.model;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface FingerModel {

    //添加指纹
    void addFinger(String seriesNo, CallBack<BtBindBean> addFingerCallback);

    //删除指纹
    void deleteFinger(String seriesNo, CallBack<BtBindBean> deleteFingerCallback);

    //添加指纹成功
    void addFingerSuccess(String seriesNo, CallBack<BtBindBean> fingerSuccessCallback);

    //绑定硬件第一次命令
    void bindHard(String seriesNo, CallBack<BtBindBean> bindHardCallback);

    //绑定硬件第二次命令
    void bindHardStepTwo(String seriesNo, String string, CallBack<BtBindBean> bindHardStepTwoCallback);

}
