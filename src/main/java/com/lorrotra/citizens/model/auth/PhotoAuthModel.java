package com.lorrotra.citizens.model.auth;

import com.lorrotra.citizens.utils.http.callback.CallBack;

/**
 * Contract for posting a photo authentication payload and receiving a PhotoAuthBean.
 */
public interface PhotoAuthModel {
    void photoAuth(String json, CallBack<PhotoAuthBean> callBack);
}
