/*
 * Exposes a WindVane JS bridge plugin. Its execute hands the host context, the action name and the
 * parameter string to bz.a, and returns bz.a's boolean as its own result. The anonymous ca it
 * passes routes each b overload to callbackContext.success, each one-argument a overload to
 * callbackContext.error, and the two-string a to fireEvent. Every override skips the call when
 * callbackContext is null.
 */
package com.alibaba.security.realidentity.jsbridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.security.realidentity.build.bz;
import com.alibaba.security.realidentity.build.ca;
import com.alibaba.security.realidentity.build.ce;
import com.alibaba.security.realidentity.build.cg;

public class RP extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, final WVCallBackContext callbackContext) {
        // callbackContext is final so that the anonymous ca can capture it and reply through it
        // from any of its overrides.
        return bz.a(mContext, action, params, new ca(){

            @Override
            public final void b() {
                if(callbackContext != null){
                    callbackContext.success();
                }
            }

            @Override
            public final void b(cg result) {
                if(callbackContext != null){
                    // The cg result goes through ce.a before it reaches WindVane, and a(cg) below
                    // does the same on the error path.
                    callbackContext.success(ce.a(result));
                }
            }

            @Override
            public final void b(String result) {
                if (callbackContext != null) {
                    callbackContext.success(result);
                }
            }

            @Override
            public final void a() {
                if(callbackContext != null){
                    callbackContext.error();
                }
            }

            @Override
            public final void a(cg result) {
                if(callbackContext != null){
                    callbackContext.error(ce.a(result));
                }
            }

            @Override
            public final void a(String result) {
                if (callbackContext != null) {
                    callbackContext.error(result);
                }
            }

            @Override
            public final void a(String event, String params1) {
                if (callbackContext != null) {
                    // Unlike the success and error overrides, this one sends a named event with
                    // params1 to the page.
                    callbackContext.fireEvent(event, params1);
                }
            }
        });
    }
}
