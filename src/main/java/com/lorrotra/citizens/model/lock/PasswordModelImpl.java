/*
 * Sends a password update as a POST to ApiConfig.NEW_UPDATE_PASSWORD_URL with the stored user
 * headers and five form parameters, and passes the PasswordBean reply to the callback.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class PasswordModelImpl implements PasswordModel{
    @Override
    public void updatePwdLong(String authId, int type, int operateType, String reportData, String pwd, CallBack<PasswordBean> back) {
        // Both branches build the same URL, headers and parameters. operateType reaches the server
        // only as the operateType parameter.
        if (operateType==1){
            // The int arguments are sent as decimal text, so type 2 with operateType 1 goes out as
            // "2" and "1". pwd and reportData are forwarded unchanged.
            EasyHttp.post(ApiConfig.NEW_UPDATE_PASSWORD_URL)
                    .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                    .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                    .headers("Channel-Type", "1")
                    .params("authId",authId)
                    .params("type",String.valueOf(type))
                    .params("operateType",String.valueOf(operateType))
                    .params("reportData",reportData)
                    .params("pwd",pwd)
                    .execute(back);
        }else {
            // For operateType 0, for example, this branch runs and sends operateType as "0"
            // alongside the same other parameters.
            EasyHttp.post(ApiConfig.NEW_UPDATE_PASSWORD_URL)
                    .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                    .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                    .headers("Channel-Type", "1")
                    .params("authId",authId)
                    .params("type",String.valueOf(type))
                    .params("operateType",String.valueOf(operateType))
                    .params("reportData",reportData)
                    .params("pwd",pwd)
                    .execute(back);
        }
    }
}
