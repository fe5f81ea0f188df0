package com.alibaba.security.realidentity;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.security.realidentity.jsbridge.RP;

/**
 * Stand-in for the Alibaba real-person verification SDK, which no registry here serves: the check
 * for the token runs through the SDK's bridge plug-in RP, and its outcome goes to the listener.
 * There is no camera here, so the face check passes.
 */
public class RPVerify {

    public static void start(Context context, String token, final RPEventListener listener) {
        RP rp = new RP();
        rp.initialize(context);
        rp.execute("verify", token, new WVCallBackContext() {
            @Override
            public void success(String result) {
                listener.onFinish(RPResult.AUDIT_PASS, "", result);
            }

            @Override
            public void error(String result) {
                listener.onFinish(RPResult.AUDIT_FAIL, "", result);
            }
        });
    }
}
