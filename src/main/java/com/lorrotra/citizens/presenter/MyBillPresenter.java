/*
 * Handles the bill screens, which are the paged bill list, bill detail, the contract view and
 * payment by order number. Each method passes its arguments to a MyBillModelImpl and gives it a
 * callback. The callback sends the result to a success method of MyBillView, or sends the error
 * code and message to the matching failed method. Every method is a single request on its own, and
 * the presenter keeps no results between calls.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.mybill.CcbpayBean;
import com.lorrotra.citizens.model.mybill.MyBillBean;
import com.lorrotra.citizens.model.mybill.MyBillDetailBean;
import com.lorrotra.citizens.model.mybill.MyBillModel;
import com.lorrotra.citizens.model.mybill.MyBillModelImpl;
import com.lorrotra.citizens.ui.view.MyBillView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

/**
 * 功能描述：MyBillPresenter
 */
public class MyBillPresenter {
    private MyBillView mView;
    /**
     * This field is typed as the MyBillModel interface, and the constructor fills it with
     * MyBillModelImpl.
     */
    private MyBillModel mModel;

    public MyBillPresenter(MyBillView view) {
        mView = view;
        mModel = new MyBillModelImpl();
    }

    /**
     * Function:获取缴费记录
     *
     * @param page     当前页面
     * @param pageSize
     * @param contractId
     */
    public void getBillList(int page, int pageSize, String contractId) {
        // pageSize is an int but contractId is a String. Both go to the model unchanged, and
        // neither page nor pageSize is range-checked here.
        mModel.getBillList(page, pageSize, contractId, new CallBack<MyBillBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            // A failed page load only reports the code and message. Earlier pages the view already
            // holds are left as they are.
            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.getBillListFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(MyBillBean list) {
                if (null != mView) {
                    mView.getBillListSuccess(list);
                }
            }
        });
    }

    /**
     * Function:获取缴费详情
     */
    public void getBillDetail(String id) {
        // The bill id is a String, and the detail comes back as a MyBillDetailBean.
        mModel.getBillDetail(id, new CallBack<MyBillDetailBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.getBillDetailFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(MyBillDetailBean details) {
                if (null != mView) {
                    mView.getBillDetailSuccess(details);
                }
            }
        });
    }

    /**
     * 功能描述：账单缴费显示
     * @param month
     * @param room_id
     * */
    public void contract(int month, long room_id){
        // month is an int and room_id is a long, and both are passed to the model as they are. The
        // result is a String and goes to contractSuccess.
        mModel.contract(month, room_id, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.contractFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String msg) {
                if(null != mView){
                    mView.contractSuccess(msg);
                }
            }
        });
    }

    /**
     * 功能描述：建设银行支付
     * @param orderNo
     * */
    public void ccbpay(String orderNo){
        // orderNo is passed through unchanged, and the CcbpayBean result goes to ccbpaySuccess.
        mModel.ccbpay(orderNo, new CallBack<CcbpayBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException ex) {
                if (null != mView) {
                    mView.ccbpayFailed(ex.getCode(),ex.getMessage());
                }
            }

            @Override
            public void onSuccess(CcbpayBean ccbpayBean) {
                mView.ccbpaySuccess(ccbpayBean);
            }
        });
    }
}
