package com.lorrotra.citizens.model.auth;

import com.lorrotra.citizens.utils.http.callback.CallBack;

/**
 * Contract for two JSON uploads to the scan endpoint and for a name and ID-number change, each
 * with a result callback.
 */
public interface OcrScanModel {
    void ocrScanFace(String json, CallBack<OcrScanBean> callBack);

    void ocrScanEmble(String json, CallBack<String> callBack);

    void changeInfo(String name, String idCardNum, CallBack<String> callBack);
}
