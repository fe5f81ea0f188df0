package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.mybill.OrderStatusBean;
import com.lorrotra.citizens.model.mybill.PayBillBean;
import com.lorrotra.citizens.model.pay.AliPayBean;

/**
 * Callbacks for paying a bill by WeChat (PayBillBean) or Alipay (AliPayBean) and for querying the
 * order status. Each failure carries an error code and message.
 */
public interface PayView {

    void payBillSuccess(PayBillBean payBillBean);

    void payBillFailed(int error,String failMessage);

    void queryOrderSuccess(OrderStatusBean orderStatusBean);

    void queryOrderFailed(int error,String failMessage);

    void aliPayBillSuccess(AliPayBean aliPayBean);

    void aliPayBillFailed(int error,String failMessage);
}
