/*
 * Serves a detail screen with two requests on one SmartGuardDetailModelImpl. getRkeInfo fetches a
 * SmartGuardDetailBean for a doorLogId, and deleteSmallGuardTempId sends a delete for a temppwdId
 * under a doorLogId. Each reports to its own view methods, passing the ApiException's code and
 * message on failure. The presenter does not fetch again after a delete, so the view has to call
 * getRkeInfo if it wants fresh details.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.lock.SmartGuardDetailBean;
import com.lorrotra.citizens.model.lock.SmartGuardDetailModel;
import com.lorrotra.citizens.model.lock.SmartGuardDetailModelImpl;
import com.lorrotra.citizens.ui.view.SmartGuardDetailView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class SmartGuardDetailPresenter {

    /**
     * Set only in the constructor, and both requests report to it.
     */
    private SmartGuardDetailView mView;
    private SmartGuardDetailModel mModel;

    public SmartGuardDetailPresenter(SmartGuardDetailView view) {
        this.mView = view;
        this.mModel = new SmartGuardDetailModelImpl();
    }

    public void getRkeInfo(int doorLogId) {
        mModel.getRkeInfo(doorLogId, new CallBack<SmartGuardDetailBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getRkeInfoFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartGuardDetailBean smartGuardDetailBean) {
                if (mView != null) {
                    mView.getRkeInfoSuccess(smartGuardDetailBean);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * doorLogId and temppwdId are both ints, so swapping them still compiles. The success result
     * is a plain String, not a bean.
     */
    public void deleteSmallGuardTempId(int doorLogId, int temppwdId) {
        mModel.deleteSmallGuardTempId(doorLogId, temppwdId, new CallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.deleteSmallSmartGuardTempIdFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.deleteSmallSmartGuardTempIdSuccess(s);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        });
    }


}
