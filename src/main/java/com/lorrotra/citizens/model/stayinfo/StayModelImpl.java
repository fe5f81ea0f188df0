/*
 * Implements both stay queries as GET requests that differ only in URL and result type. Each sends
 * the same three headers and the contract ID as a query parameter, then hands the parsed bean to
 * the caller's callback.
 */
package com.lorrotra.citizens.model.stayinfo;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class StayModelImpl implements StayModel {


    /** 我的租住 */
    @Override
    public void getContractInfo(long contractId, CallBack<MyStayInfoBean> callBack) {
        // The contract ID goes out as its decimal text, so 1024 is sent as "1024".
        EasyHttp.get(ApiConfig.GET_CONTRACT_INFO_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", String.valueOf(contractId))
                .execute(callBack);
    }

    /** 房东经营者信息查询 */
    @Override
    public void getOperatorInfo(long contractId, CallBack<LandlordStayInfoBean> callBack) {
        // Uses the same header set as getContractInfo, so a change to the auth headers must be
        // made in both methods.
        EasyHttp.get(ApiConfig.GET_OPERATOR_INFO_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", String.valueOf(contractId))
                .execute(callBack);
    }
}
