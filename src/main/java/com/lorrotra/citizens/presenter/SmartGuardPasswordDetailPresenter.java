/*
 * Fetches a SmartGuardPasswordDetailBean for a doorLogId and a previlegeId through a
 * SmartGuardPasswordDetailModelImpl. It hands the bean, or the ApiException's code and message, to
 * the view. SmallSmartGuardLongPwdPreseneter reports to the same two view methods, so a view
 * driving both cannot tell their answers apart by callback alone.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailModel;
import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailModelImpl;
import com.lorrotra.citizens.ui.view.SmartGuardPasswordDetailView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class SmartGuardPasswordDetailPresenter {

    private SmartGuardPasswordDetailView mView;
    private SmartGuardPasswordDetailModel mModel;

    public SmartGuardPasswordDetailPresenter(SmartGuardPasswordDetailView view) {
        this.mView = view;
        mModel = new SmartGuardPasswordDetailModelImpl();
    }

    /**
     * Both ids are ints passed in this order with no check, so swapping doorLogId and previlegeId
     * still compiles.
     */
    public void getSmartGuardPasswordDetail(int doorLogId, int previlegeId) {
        mModel.getSmartGuardPasswordDetail(doorLogId, previlegeId, new CallBack<SmartGuardPasswordDetailBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getSmartGuardPasswordDetailFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartGuardPasswordDetailBean smartGuardPasswordDetailBean) {
                if (mView != null) {
                    mView.getSmartGuardPasswordDetailSuccess(smartGuardPasswordDetailBean);
                }
            }

            // Empty, as is onStart, so loading state stays with the view.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
