/*
 * Handles two server calls around a Bluetooth lock connection for BluetoothView. One fetches the
 * secret key for a lock ID, and the other reports a connection status for a key. Both forward to
 * BluetoothModelImpl and pass the outcome to the view's matching success or failure method.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.bluetooth.BluetoothBean;
import com.lorrotra.citizens.model.bluetooth.BluetoothModel;
import com.lorrotra.citizens.model.bluetooth.BluetoothModelImpl;
import com.lorrotra.citizens.ui.view.BluetoothView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class BluetoothPresenter {

    private BluetoothView mView;
    private BluetoothModel mModel;

    public BluetoothPresenter(BluetoothView mView) {
        this.mView = mView;
        mModel = new BluetoothModelImpl();
    }

    /** 获取蓝牙连接认证 */
    public void getSecretKey(String lockId) {
        // The lock ID is a String here and is passed on as is; the result comes back as a
        // BluetoothBean.
        mModel.getSecretKey(lockId, new CallBack<BluetoothBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getSecretKeyFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(BluetoothBean bltBean) {
                if (mView != null) {
                    mView.getSecretKeySuccess(bltBean);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** 更新蓝牙认证的连接状态 */
    public void updateSecretKeyStatus(String secretKey, String type) {
        // secretKey and type are forwarded unchanged, and type is not checked against any set of
        // values here.
        mModel.updateSecretKeyStatus(secretKey, type, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.updateSecretKeyStatusFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    // The success body is a plain String passed straight to the view.
                    mView.updateSecretKeyStatusSuccess(s);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

}
