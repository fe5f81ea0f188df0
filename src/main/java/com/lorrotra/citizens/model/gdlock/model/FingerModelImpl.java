/*
 * Carries out the FingerModel calls over EasyHttp, each to its own ApiConfig endpoint with the
 * stored user id and access token, a Channel-Type of 1 and the seriesNo parameter. addFinger is
 * the only POST; the other four are GETs. The two binding steps use the same LOGIN_HARD_LOGIN
 * endpoints as the card model, and the caller's CallBack receives each reply.
 */
package com.lorrotra.citizens.model.gdlock.model;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class FingerModelImpl implements FingerModel{

    public FingerModelImpl() {
    }

    @Override
    public void addFinger(String seriesNo, CallBack<BtBindBean> addFingerCallback) {
        // Sent as POST, unlike the other four methods, so switching it to get would change the
        // request the ADD_FINGER endpoint receives.
        EasyHttp.post(ApiConfig.ADD_FINGER)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .execute(addFingerCallback);
    }

    @Override
    public void deleteFinger(String seriesNo, CallBack<BtBindBean> deleteFingerCallback) {
        EasyHttp.get(ApiConfig.DELETE_FINGER)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .execute(deleteFingerCallback);
    }

    @Override
    public void addFingerSuccess(String seriesNo, CallBack<BtBindBean> addFingerSuccessCallback) {
        EasyHttp.get(ApiConfig.ADD_FINGER_SUCCESS)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .execute(addFingerSuccessCallback);

    }

    @Override
    public void bindHard(String seriesNo, CallBack<BtBindBean> bindHardCallback) {
        // First of the two binding requests, sent with only seriesNo.
        EasyHttp.get(ApiConfig.LOGIN_HARD_LOGIN)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .execute(bindHardCallback);
    }

    @Override
    public void bindHardStepTwo(String seriesNo, String string, CallBack<BtBindBean> bindHardStepTwoCallback) {
        // Second binding step: the extra string goes out as randomN, the same parameter name
        // getBtKeyPwd and the card model use.
        EasyHttp.get(ApiConfig.LOGIN_HARD_LOGIN_TWO)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .params("randomN",string)
                .execute(bindHardStepTwoCallback);
    }
}
