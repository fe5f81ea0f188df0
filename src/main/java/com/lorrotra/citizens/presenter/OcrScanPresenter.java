/*
 * Sends identity verification data, which is the face side of the card, the emblem side, and name
 * and ID number updates, through an OcrScanModelImpl. Each result goes back to OcrScanView as a
 * success method or as a failed method with an error code and message. The callbacks only call the
 * view when it is not null.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.auth.OcrScanBean;
import com.lorrotra.citizens.model.auth.OcrScanModel;
import com.lorrotra.citizens.model.auth.OcrScanModelImpl;
import com.lorrotra.citizens.ui.view.OcrScanView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

/**
 * 功能描述：OcrScanPresenter
 */
public class OcrScanPresenter {

    private OcrScanView mView;
    /**
     * This field is typed as the interface OcrScanModel and is set once in the constructor.
     */
    private OcrScanModel mModel;

    public OcrScanPresenter(OcrScanView view) {
        mView = view;
        mModel = new OcrScanModelImpl();
    }

    /**
     * Function: 上传人像面照片实名认证
     */
    public void ocrScan(String json) {
        // The public method is named ocrScan, but it calls the model's ocrScanFace, and its
        // results go to the view's ocrScanFace methods. The json String goes through unparsed.
        mModel.ocrScanFace(json, new CallBack<OcrScanBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if(null != mView){
                    mView.ocrScanFaceFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(OcrScanBean result) {
                if(null != mView){
                    mView.ocrScanFaceSuccess(result);
                }
            }
        });
    }

    /**
     * Function: 上传国徽面照片实名认证
     */
    public void ocrScanEmble(String json) {
        // The spelling differs across layers: the presenter and model methods are ocrScanEmble,
        // while the view methods are ocrScanEmblem. The result is a plain String message.
        mModel.ocrScanEmble(json, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if(null != mView){
                    mView.ocrScanEmblemFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String msg) {
                if(null != mView){
                    mView.ocrScanEmblemSuccess(msg);
                }
            }
        });
    }

    /**
     * Function:跟新实名信息
     */
    public void changeInfo(String name, String idNumber) {
        // name and idNumber are both Strings, so swapping them would still compile.
        mModel.changeInfo(name, idNumber, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if(null != mView){
                    mView.changeInfoFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String msg) {
                if(null != mView){
                    mView.changeInfoSuccess(msg);
                }
            }
        });
    }
}
