package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.stayinfo.LandlordStayInfoBean;
import com.lorrotra.citizens.model.stayinfo.MyStayInfoBean;

/**
 * Callbacks for the tenant's stay info (MyStayInfoBean) and the landlord's (LandlordStayInfoBean).
 * Each failure carries an error code and message.
 */
public interface StayInfoView {

    void getContractInfoSuccess(MyStayInfoBean myStayInfoBean);

    void getContractInfoFailed(int error,String failMessage);

    void getOperatorInfoSuccess(LandlordStayInfoBean landlordStayInfoBean);

    void getOperatorInfoFailed(int error,String failMessage);
}
