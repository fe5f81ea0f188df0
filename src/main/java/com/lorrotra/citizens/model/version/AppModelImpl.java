/*
 * Requests the latest version record with a GET to ApiConfig.UPDATE_APP_URL. It sends the stored
 * user ID and access token headers plus a fixed type parameter of "android".
 */
package com.lorrotra.citizens.model.version;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class AppModelImpl implements AppModel {


    /** 获取App最新版本 */
    @Override
    public void getAppVersion(CallBack<AppVersionBean> callBack) {
        // The result reaches the callback as an AppVersionBean, and nothing is cached in this
        // class.
        EasyHttp.get(ApiConfig.UPDATE_APP_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("type", "android")
                .execute(callBack);
    }
}
