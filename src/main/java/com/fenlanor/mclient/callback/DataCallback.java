/*
 * Adapts OkGo string responses to an optional ZghlStateListener. A transport error reports the
 * HTTP code and the exception message. A delivered body is parsed with fastjson into OkHttpResult
 * and routed by the code inside it. Code 200 goes to onSuccess, 1006 logs out of ZghlMClient and
 * notifies its MQTT listener, and every other code goes to onError. Without a listener, only the
 * 1006 logout and notice still take effect.
 */
package com.fenlanor.mclient.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.fenlanor.mclient.client.beans.OkHttpResult;
import com.fenlanor.mclient.client.utils.LogUtil;

/**
 * @ Description: 网络回调封装类
 */

public class DataCallback extends StringCallback {
    private ZghlStateListener listener;

    public DataCallback() {
    }

    public DataCallback(ZghlStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        if (listener != null) {
            // The message comes from the exception, not from the response body.
            listener.onError(response.code(), response.getException().getMessage());
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        LogUtil.e("DataCallBack"," onSuccess ");
        OkHttpResult result = JSON.parseObject(response.body(), OkHttpResult.class);
        // fastjson returns null for an empty body, and that case is reported as code -1 with
        // UN_ERROR.
        if (result == null) {
            if (listener != null) {
                listener.onError(-1, "UN_ERROR");
            }
            return;
        }
        if (result.getCode() != 200) {
            LogUtil.e("DataCallBack"," onSuccess "+result.getCode());
            // On 1006 the per-request listener is never called, so its caller gets neither success
            // nor error. The only signal is need_relogin on the MQTT listener.
            if (result.getCode() == 1006) {
                ZghlMClient.getInstance().logout();
                if (ZghlMClient.getInstance().getMqttListener() != null) {  //增加被顶号通知
                    // Prefixing with "" turns a null msg into the text "null" instead of passing
                    // null. The same applies to the onError call below.
                    ZghlMClient.getInstance().getMqttListener().onReceiveMessage("need_relogin", "" + result.getMsg());
                }
            } else {
                if (listener != null)
                    listener.onError(result.getCode(), "" + result.getMsg());
            }
        } else if (listener != null) {
            LogUtil.e("DataCallBack"," onSuccess 200");
            // Data wins over msg, and an empty string is used when both are empty. For example,
            // data null and msg "ok" give onSuccess(200, "ok").
            String data = "";
            if (!TextUtils.isEmpty(result.getData())) {
                data = result.getData();
            } else if (!TextUtils.isEmpty(result.getMsg())) {
                data = result.getMsg();
            }
            listener.onSuccess(result.getCode(), data);
        }
    }
}
