/*
 * Contract for two queries keyed by a numeric contract ID: the caller's own stay record and the
 * landlord or operator details.
 */
package com.lorrotra.citizens.model.stayinfo;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface StayModel {

    /** 我的租住 */
    void getContractInfo(long contractId, CallBack<MyStayInfoBean> callBack);

    /** 房东经营者信息查询 */
    void getOperatorInfo(long contractId, CallBack<LandlordStayInfoBean> callBack);
}
