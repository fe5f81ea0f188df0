/*
 * Connects a BtLockView to the Bluetooth lock server calls. Each public method passes a series
 * number, plus a key string for getBtPwd, to its own BtGdLockModelImpl and waits on the
 * asynchronous reply. Replies from bindLock, getBtKey and getBtPwd go to bindLockSuccess,
 * btLockKeySuccess and btLockPwdSuccess on the view, while bindLockSuccess and openDoorSuccess
 * only send their request. No callback reports start, completion or errors to the view.
 */
package com.lorrotra.citizens.model.gdlock.presenter;

import com.lorrotra.citizens.model.gdlock.model.BtBindBean;
import com.lorrotra.citizens.model.gdlock.model.BtGdLockModel;
import com.lorrotra.citizens.model.gdlock.model.BtGdLockModelImpl;
import com.lorrotra.citizens.model.gdlock.view.BtLockView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class BtLockPresenter {

    private String TAG = "BtLockPresenter";

    private BtLockView btLockView;
    /**
     * Built here rather than passed in, so every presenter talks to the network implementation.
     */
    private BtGdLockModel btGdLockModel = new BtGdLockModelImpl();

    /**
     * The view is kept for the presenter's lifetime and called from three of the five success
     * callbacks.
     */
    public BtLockPresenter(BtLockView btLockView) {
        this.btLockView = btLockView;
    }

    public void bindLock(String seriesNo) {
        btGdLockModel.bindBtDoor(seriesNo, new CallBack<BtBindBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(BtBindBean btBindBean) {
                // The whole bean, including cmdData and the bind flag, is handed over; the
                // presenter reads none of it.
                btLockView.bindLockSuccess(btBindBean);
            }
        });
    }

    public void bindLockSuccess(String seriesNo) {
        btGdLockModel.bindBtDoorSuccess(seriesNo, new CallBack<BtBindBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(BtBindBean btBindBean) {

            }
        });
    }

    public void getBtKey(String seriesNo) {
        btGdLockModel.getBtKeyDoor(seriesNo, new CallBack<BtBindBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(BtBindBean btBindBean) {
                btLockView.btLockKeySuccess(btBindBean);
            }
        });
    }

    public void getBtPwd(String seriesNo, String keyEnStr) {

        // keyEnStr is passed through untouched and goes out as the randomN parameter.
        btGdLockModel.getBtKeyPwd(seriesNo, keyEnStr, new CallBack<BtBindBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(BtBindBean btBindBean) {
                btLockView.btLockPwdSuccess(btBindBean);
            }
        });

    }

    public void openDoorSuccess(String seriesNo) {
        // Sends seriesNo only; the reply bean is received but passed nowhere.
        btGdLockModel.btOpenDoorSuccess(seriesNo, new CallBack<BtBindBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(BtBindBean btBindBean) {

            }
        });
    }
}
