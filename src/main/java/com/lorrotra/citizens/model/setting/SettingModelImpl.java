/*
 * Sends the logout request as a POST to ApiConfig.LOGINOUT_URL with the stored user ID and access
 * token headers, and hands the String result to the given callback.
 */
package com.lorrotra.citizens.model.setting;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class SettingModelImpl implements SettingModel {


    /** 退出登录 */
    @Override
    public void doLoginOut(CallBack<String> callBack) {
        // Both header values are read each time this method runs, so a token saved after the
        // object was created is still sent.
        EasyHttp.post(ApiConfig.LOGINOUT_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }
}
