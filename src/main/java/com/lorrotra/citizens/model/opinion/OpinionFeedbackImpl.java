/*
 * Sends a feedback entry to the suggestion endpoint as a POST, with the stored user id and access
 * token as headers. The method returns nothing, so the outcome reaches the caller only through the
 * supplied callback.
 */
package com.lorrotra.citizens.model.opinion;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class OpinionFeedbackImpl implements OpinionFeedbackModel {
    @Override
    public void suggestion(int type, String content, CallBack<String> callBack) {
        EasyHttp.post(ApiConfig.SUGGESTION_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("type", String.valueOf(type))
                .params("content", content)
                .execute(callBack);
    }
}
