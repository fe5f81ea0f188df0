/*
 * Connects a FingerView to the fingerprint server calls held in a FingerModelImpl. Each public
 * method sends the series number, plus a string for hardLoginStep2, and on success calls the
 * matching view method: addFingerData, deleteFingerData, addFingerSuccess, hardLogin or
 * hardLoginStep2. No callback forwards start, completion or errors, so the view hears only about
 * successful replies.
 */
package com.lorrotra.citizens.model.gdlock.presenter;

import com.lorrotra.citizens.model.gdlock.model.BtBindBean;
import com.lorrotra.citizens.model.gdlock.model.FingerModel;
import com.lorrotra.citizens.model.gdlock.model.FingerModelImpl;
import com.lorrotra.citizens.model.gdlock.view.FingerView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class FingerLockPresenter {

    /**
     * Set once in the constructor and never reassigned.
     */
    private FingerModel fingerModel;
    private FingerView fingerView;


    /**
     * Creates its own FingerModelImpl, so the model cannot be swapped from outside.
     */
    public FingerLockPresenter(FingerView fingerView) {
        this.fingerView = fingerView;
        this.fingerModel = new FingerModelImpl();

    }

    //添加指纹
    public void addFinger(String seriesNo) {
        fingerModel.addFinger(seriesNo, new CallBack<BtBindBean>() {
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
                // Passes the whole reply bean on; reading cmdData or isBind is left to the view.
                fingerView.addFingerData(btBindBean);
            }
        });
    }

    //删除指纹
    public void deleteFinger(String seriesNo) {
        fingerModel.deleteFinger(seriesNo, new CallBack<BtBindBean>() {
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
                // Same forwarding as addFinger, here to deleteFingerData.
                fingerView.deleteFingerData(btBindBean);
            }
        });
    }
    //添加指纹成功
    public void addFingerSuccess(String seriesNo) {
        fingerModel.addFingerSuccess(seriesNo, new CallBack<BtBindBean>() {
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
                // Calls the view with no arguments, so the reply bean is dropped here.
                fingerView.addFingerSuccess();
            }
        });
    }

    /**
     * First of the two binding requests; hardLoginStep2 is the second and needs the extra string
     * the caller supplies.
     */
    public void hardLogin(String seriesNo) {
        fingerModel.bindHard(seriesNo, new CallBack<BtBindBean>() {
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
                fingerView.hardLogin(btBindBean);
            }
        });
    }

    public void hardLoginStep2(String seriesNo, String s) {
        // s is forwarded unchanged and reaches the server as randomN.
        fingerModel.bindHardStepTwo(seriesNo, s, new CallBack<BtBindBean>() {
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
                fingerView.hardLoginStep2(btBindBean);
            }
        });
    }
}
