/*
 * Carries out each BtGdLockModel call as an HTTP GET through EasyHttp, one ApiConfig endpoint per
 * method, and hands the caller's CallBack straight to execute so replies go back to the caller.
 * Every request carries the stored user id and access token as headers, a fixed Channel-Type of 1,
 * and the lock's seriesNo parameter.
 */
package com.lorrotra.citizens.model.gdlock.model;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

/**
 * Holds no fields, so calls share no state and can be made in any order as far as this class is
 * concerned.
 */
public class BtGdLockModelImpl implements BtGdLockModel{

    public BtGdLockModelImpl() {
    }

    @Override
    public void bindBtDoor(String seriesNo, CallBack<BtBindBean> bindLockCallBack) {
        // Both credentials are read from SPreferenceUtil on every call, so a token stored after
        // this object was built is still used; the second argument is the fallback when no value
        // is stored.
        EasyHttp.get(ApiConfig.BIND_LOCK)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .execute(bindLockCallBack);
    }


    @Override
    public void bindBtDoorSuccess(String seriesNo, CallBack<BtBindBean> bindLockSuccessCallBack) {
        EasyHttp.get(ApiConfig.BIND_LOCK_SUCCESS)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .execute(bindLockSuccessCallBack);
    }

    @Override
    public void getBtKeyDoor(String seriesNo, CallBack<BtBindBean> btBindBeanCallBack) {
        EasyHttp.get(ApiConfig.BT_LOCK_KEY)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .execute(btBindBeanCallBack);
    }

    @Override
    public void getBtKeyPwd(String seriesNo, String keyEnStr, CallBack<BtBindBean> btKeyPwdCallBack) {
        // Identical to the other requests except for randomN, which sends keyEnStr exactly as
        // given.
        EasyHttp.get(ApiConfig.BT_LOCK_PWD)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .params("randomN",keyEnStr)
                .execute(btKeyPwdCallBack);
    }

    @Override
    public void btOpenDoorSuccess(String seriesNo, CallBack<BtBindBean> btOpenDoorSuccessCallBack) {
        EasyHttp.get(ApiConfig.BT_OPEN_SUCCESS)
                .headers("User-Id",SPreferenceUtil.getValue( "USER_ID", ""))
                .headers("Access-Token",SPreferenceUtil.getValue( "PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type","1")
                .params("seriesNo",seriesNo)
                .execute(btOpenDoorSuccessCallBack);
    }
}
