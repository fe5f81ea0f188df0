/*
 * Uploads one password entry with a POST to ApiConfig.UPLOAD_PERMISSIONS and hands the resulting
 * SmartGuardPasswordDetailBean to the callback. rkeId and lockMode go as decimal text, and the
 * string arguments go as given.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class UploadSmartGuardPermissionsModelImpl implements UploadSmartGuardPermissionsModel {

    @Override
    public void uploadPermissions(int rkeId, int lockMode, String pwd, String beginTime, String endTime, String nickName, CallBack<SmartGuardPasswordDetailBean> callback) {
        // The nickName argument is sent under the all-lowercase key "nickname", while the detail
        // bean names its field nickName.
        EasyHttp.post(ApiConfig.UPLOAD_PERMISSIONS)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId", String.valueOf(rkeId))
                .params("lockMode", String.valueOf(lockMode))
                .params("pwd", pwd)
                .params("beginTime", beginTime)
                .params("endTime", endTime)
                .params("nickname", nickName)
                .execute(callback);
    }
}
