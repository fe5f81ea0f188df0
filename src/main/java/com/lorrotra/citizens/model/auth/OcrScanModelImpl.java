/*
 * Sends OCR scan requests and an identity-info change. Both scan methods post the caller's JSON
 * text as the body to the same endpoint with identical headers. They differ only in how the
 * response comes back: parsed into OcrScanBean for one, left as a string for the other. changeInfo
 * instead sends name and idCardNum as form parameters.
 */
package com.lorrotra.citizens.model.auth;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class OcrScanModelImpl implements OcrScanModel {


    @Override
    public void ocrScanFace(String json, CallBack<OcrScanBean> callBack) {
        // upJson sends json as the request body, so the caller must build the complete payload.
        EasyHttp.post(ApiConfig.OCRSCAN_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .upJson(json)
                .execute(callBack);
    }

    @Override
    public void ocrScanEmble(String json, CallBack<String> callBack) {
        // The request is identical to ocrScanFace; only the callback type differs, so the response
        // arrives as a raw string.
        EasyHttp.post(ApiConfig.OCRSCAN_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .upJson(json)
                .execute(callBack);
    }

    @Override
    public void changeInfo(String name, String idCardNum, CallBack<String> callBack) {
        // There is no JSON body here; the two values go as form parameters to a different
        // endpoint.
        EasyHttp.post(ApiConfig.CHANGE_INFO)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")

                .params("name",name)
                .params("idCardNum",idCardNum)
                .execute(callBack);
    }
}
