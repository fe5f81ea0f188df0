/*
 * Requests two kinds of stay record from one shared model: the contract record for a receiver id
 * and the record for an operator id. Each result goes to its own pair of view methods. The two
 * requests use separate callbacks and share only the view and model fields, so they can be called
 * in any order or alone.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.stayinfo.LandlordStayInfoBean;
import com.lorrotra.citizens.model.stayinfo.MyStayInfoBean;
import com.lorrotra.citizens.model.stayinfo.StayModel;
import com.lorrotra.citizens.model.stayinfo.StayModelImpl;
import com.lorrotra.citizens.ui.view.StayInfoView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class StayInfoPresenter {
    private StayInfoView mView;
    private StayModel    mModel;

    public StayInfoPresenter(StayInfoView view){
        this.mView  = view;
        this.mModel = new StayModelImpl();
    }

    /**
     * receiverId goes to the model unchanged. A success gives the view a MyStayInfoBean, and a
     * failure gives it the error code and message.
     */
    public void getContractInfo(long receiverId){
        mModel.getContractInfo(receiverId, new CallBack<MyStayInfoBean>() {
            @Override
            public void onStart() {}

            @Override
            public void onCompleted() {}

            @Override
            public void onError(ApiException e) {
                if(mView != null){
                    mView.getContractInfoFailed(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(MyStayInfoBean myStayInfoBean) {
                if(mView != null){
                    mView.getContractInfoSuccess(myStayInfoBean);
                }
            }
        });
    }

    /**
     * This follows the same pattern as getContractInfo, but the result type is
     * LandlordStayInfoBean and the view's operator methods are called instead.
     */
    public void getOperatorInfo(long operatorId){
        mModel.getOperatorInfo(operatorId, new CallBack<LandlordStayInfoBean>() {
            @Override
            public void onStart() {}

            @Override
            public void onCompleted() {}

            @Override
            public void onError(ApiException e) {
                if(mView != null){
                    mView.getOperatorInfoFailed(e.getCode(),e.getMessage());
                }
            }

            @Override
            public void onSuccess(LandlordStayInfoBean landlordStayInfoBean) {
                if(mView != null){
                    mView.getOperatorInfoSuccess(landlordStayInfoBean);
                }
            }
        });
    }
}
