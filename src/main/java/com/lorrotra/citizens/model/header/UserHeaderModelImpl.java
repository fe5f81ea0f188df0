/*
 * POSTs the head value to ApiConfig.UPDATE_USER_HEADER with User-Id, Access-Token and Channel-Type
 * headers and passes the response to the callback.
 */
package com.lorrotra.citizens.model.header;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class UserHeaderModelImpl implements UserHeaderModel {

    @Override
    public void updHead(String header, CallBack<UserHeaderBean> back) {
        // User id and token are read from SPreferenceUtil on each call rather than cached, so a
        // changed login applies to the next request.
        EasyHttp.post(ApiConfig.UPDATE_USER_HEADER)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("head", header)
                .execute(back);
    }
}
