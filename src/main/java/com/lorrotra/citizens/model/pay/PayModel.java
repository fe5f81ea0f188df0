/*
 * Payment contract: start a WeChat or Alipay payment for a bill, or query an order by trade
 * number, each answering through a typed callback.
 */
package com.lorrotra.citizens.model.pay;

import com.lorrotra.citizens.model.mybill.OrderStatusBean;
import com.lorrotra.citizens.model.mybill.PayBillBean;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface PayModel {
    void payBillByWX(String billId, CallBack<PayBillBean> callBack);

    void alipay(String reqStr, CallBack<AliPayBean> callBack);

    void queryOrder(String outTradeNo, CallBack<OrderStatusBean> callBack);
}
