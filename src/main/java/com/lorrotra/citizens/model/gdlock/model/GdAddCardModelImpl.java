/*
 * Carries out each GdAddCardModel call as an HTTP GET through EasyHttp to its own ApiConfig
 * endpoint. Every request sends the stored user id and access token headers, Channel-Type 1 and
 * seriesNo, and passes the caller's CallBack to execute unchanged. The binding pair sends the same
 * requests as FingerModelImpl's bindHard and bindHardStepTwo, so either model can drive that
 * sequence.
 */
package com.lorrotra.citizens.model.gdlock.model;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class GdAddCardModelImpl implements GdAddCardModel {

    String TAG = "GdAddCardModelImpl";

    public GdAddCardModelImpl() {
    }

    @Override
    public void addCard(String seriesNo, CallBack<BtBindBean> gdAddCardCallBack) {
        // Only seriesNo identifies the lock; no card number is sent when starting an add.
        EasyHttp.get(ApiConfig.ADD_CARD)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .execute(gdAddCardCallBack);
    }

    @Override
    public void deleteCard(String seriesNo, CallBack<BtBindBean> gdDeleteCardCallBack) {
        EasyHttp.get(ApiConfig.DELETE_CARD)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .execute(gdDeleteCardCallBack);
    }

    @Override
    public void bindHard(String seriesNo, CallBack<BtBindBean> gdbindHardCallBack) {
        EasyHttp.get(ApiConfig.LOGIN_HARD_LOGIN)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .execute(gdbindHardCallBack);
    }

    @Override
    public void bindHardStepTwo(String seriesNo, String s, CallBack<BtBindBean> gdbindHardTwoCallBack) {
        // randomN carries the caller's string unchanged; this is the second request of the pair
        // and follows bindHard.
        EasyHttp.get(ApiConfig.LOGIN_HARD_LOGIN_TWO)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .params("randomN",s)
                .execute(gdbindHardTwoCallBack);
    }

    @Override
    public void addCardSuccess(String seriesNo, String card, CallBack<BtBindBean> gdAddCardSuccessCallBack) {
        // Besides seriesNo, sends the card string as cardNo; nothing here checks its format, so
        // the caller's value goes out as is.
        EasyHttp.get(ApiConfig.ADD_CARD_SUCCESS)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .params("cardNo",card)
                .execute(gdAddCardSuccessCallBack);
    }
}
