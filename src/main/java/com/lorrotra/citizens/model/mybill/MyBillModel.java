/*
 * Declares the bill operations; none returns a value, and each reports its result to a CallBack
 * typed to the response it delivers.
 */
package com.lorrotra.citizens.model.mybill;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface MyBillModel {
    void getBillList(int page, int pageSize, String contractId, CallBack<MyBillBean> listCallBack);

    void getBillDetail(String billId,CallBack<MyBillDetailBean> callBack);
    void contract(int type, long contractId, CallBack<String> callBack);

    void ccbpay(String billId, CallBack<CcbpayBean> ccbpayBeanCallBack);
}
