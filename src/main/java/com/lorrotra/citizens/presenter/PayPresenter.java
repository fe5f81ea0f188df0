/*
 * Drives three payment requests against one PayModelImpl and relays each answer to the view
 * through its own pair of success and failure methods. payBillByWX takes an authCode and yields a
 * PayBillBean, while queryOrder and alipay both take an orderId and yield an OrderStatusBean and
 * an AliPayBean. The calls share only the view and the model. Nothing here orders them or carries
 * a result from one into another, so the caller must pass the orderId it wants checked.
 */
package com.lorrotra.citizens.presenter;

import com.lorrotra.citizens.model.mybill.OrderStatusBean;
import com.lorrotra.citizens.model.mybill.PayBillBean;
import com.lorrotra.citizens.model.pay.AliPayBean;
import com.lorrotra.citizens.model.pay.PayModel;
import com.lorrotra.citizens.model.pay.PayModelImpl;
import com.lorrotra.citizens.ui.view.PayView;
import com.lorrotra.citizens.utils.http.callback.CallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;

public class PayPresenter {

    /**
     * Assigned only in the constructor, so the null checks skip reporting only when a null view
     * was passed.
     */
    private PayView mView;

    private PayModel mModel;

    public PayPresenter(PayView view) {
        this.mView = view;
        mModel = new PayModelImpl();
    }

    public void payBillByWX(String authCode) {
        mModel.payBillByWX(authCode, new CallBack<PayBillBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.payBillFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(PayBillBean payBillBean) {
                if (mView != null) {
                    mView.payBillSuccess(payBillBean);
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
     * Takes the same kind of orderId String as alipay. A failed query goes to queryOrderFailed,
     * not to either payment failure method.
     */
    public void queryOrder(String orderId) {
        mModel.queryOrder(orderId, new CallBack<OrderStatusBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.queryOrderFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(OrderStatusBean orderStatusBean) {
                if (mView != null) {
                    mView.queryOrderSuccess(orderStatusBean);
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
     * Failures arrive at aliPayBillFailed, separate from the payBillFailed used by payBillByWX, so
     * the view can tell the two payment routes apart.
     */
    public void alipay(String orderId){
        mModel.alipay(orderId, new CallBack<AliPayBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.aliPayBillFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AliPayBean aliPayBean) {
                if (mView != null) {
                    mView.aliPayBillSuccess(aliPayBean);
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
