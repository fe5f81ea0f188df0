/*
 * Declares the Bluetooth lock server calls, each keyed by a lock series number and answering
 * asynchronously through a CallBack that receives a BtBindBean; getBtKeyPwd also carries an extra
 * string.
 */
package com.lorrotra.citizens.model.gdlock.model;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface BtGdLockModel {

    void bindBtDoor(String seriesNo, CallBack<BtBindBean> bindLockCallBack);

    void bindBtDoorSuccess(String seriesNo, CallBack<BtBindBean> bindLockSuccessCallBack);

    void getBtKeyDoor(String seriesNo, CallBack<BtBindBean> btBindBeanCallBack);

    void getBtKeyPwd(String seriesNo, String keyEnStr, CallBack<BtBindBean> btKeyPwdCallBack);

    void btOpenDoorSuccess(String seriesNo, CallBack<BtBindBean> btOpenDoorSuccessCallBack);

}
