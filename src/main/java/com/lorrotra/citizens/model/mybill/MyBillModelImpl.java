/*
 * Implements MyBillModel by issuing one EasyHttp request per method: GET for the bill list and
 * detail, POST for contract and ccbpay. Every request carries the same User-Id, Access-Token and
 * Channel-Type headers. The first two are read from SPreferenceUtil at call time, with an empty
 * string when nothing is stored. Each method hands its CallBack to execute.
 */
package com.lorrotra.citizens.model.mybill;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class MyBillModelImpl implements MyBillModel {
    @Override
    public void getBillList(int page, int pageSize, String contractId, CallBack<MyBillBean> listCallBack) {
        // Numbers are sent as decimal strings, so page 2 and pageSize 10 go out as "2" and "10";
        // contractId is passed through unchanged.
        EasyHttp.get(ApiConfig.GET_BILL_LIST_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("page", String.valueOf(page))
                .params("pageSize", String.valueOf(pageSize))
                .params("contractId",contractId)
                .execute(listCallBack);
    }

    @Override
    public void getBillDetail(String billId, CallBack<MyBillDetailBean> callBack) {
        EasyHttp.get(ApiConfig.GET_BILL_DETAIL_URL_NEW)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("billId",billId)
                .execute(callBack);
    }

    @Override
    public void contract(int type, long contractId, CallBack<String> callBack) {
         // type and the long contractId are both converted with String.valueOf, so 12345678901L
         // becomes "12345678901" with full precision kept.
         EasyHttp.post(ApiConfig.CONTRACT_URL)
                 .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                 .headers("Access-Token",SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                 .headers("Channel-Type","1")
                 .params("contractId",String.valueOf(contractId))
                 .params("type",String.valueOf(type))
                 .execute(callBack);

    }

    @Override
    public void ccbpay(String billId, CallBack<CcbpayBean> callBack) {
        // Only this request calls baseUrl, sending CCB_PAY against BASE_PAY_URL; the other three
        // requests leave the base URL as configured.
        EasyHttp.post(ApiConfig.CCB_PAY)
                .baseUrl(ApiConfig.BASE_PAY_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("billId",billId)
                .execute(callBack);
    }
}
