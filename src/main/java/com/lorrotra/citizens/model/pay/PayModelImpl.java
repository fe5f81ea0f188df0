/*
 * Sends the payment requests through EasyHttp against the payment base URL. Each call attaches the
 * same three headers: user id and access token read from SPreferenceUtil at call time, empty
 * strings when nothing is stored, plus a fixed Channel-Type of 1. No method returns a value, and
 * every result goes straight to the caller's callback.
 */
package com.lorrotra.citizens.model.pay;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.model.mybill.OrderStatusBean;
import com.lorrotra.citizens.model.mybill.PayBillBean;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class PayModelImpl implements PayModel {

    @Override
    public void payBillByWX(String billId, CallBack<PayBillBean> callBack) {
        EasyHttp.post(ApiConfig.PAY_BILL_URL)
                .baseUrl(ApiConfig.BASE_PAY_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("billId", billId)
                .execute(callBack);
    }

    @Override
    public void alipay(String reqStr, CallBack<AliPayBean> callBack) {
        // The request string is posted under the billId parameter, the same name payBillByWX uses,
        // so the server receives it as a bill id.
        EasyHttp.post(ApiConfig.ALI_PAY_URL)
                .baseUrl(ApiConfig.BASE_PAY_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("billId", reqStr)
                .execute(callBack);
    }

    @Override
    public void queryOrder(String outTradeNo, CallBack<OrderStatusBean> callBack) {
        // Unlike the two payment calls, this issues a GET rather than a POST, keyed only by
        // outTradeNo.
        EasyHttp.get(ApiConfig.QUERY_ORDER)
                .baseUrl(ApiConfig.BASE_PAY_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("outTradeNo", outTradeNo)
                .execute(callBack);
    }
}
