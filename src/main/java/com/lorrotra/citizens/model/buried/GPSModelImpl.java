/*
 * Posts one location fix to the GPS_LOCATION endpoint with the same user, token and channel
 * headers as the other models, and returns the result through the callback.
 */
package com.lorrotra.citizens.model.buried;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

public class GPSModelImpl implements GPSModel {

    @SuppressWarnings("unchecked")
    @Override
    public void gpsLocationRecord(int type, double longitude, double latitude, CallBack<String> callBack) {
        // String.valueOf on a double switches to exponent form below 0.001 in magnitude. A
        // longitude of 0.0005 is sent as 5.0E-4, while 116.4 stays 116.4.
        EasyHttp.post(ApiConfig.GPS_LOCATION)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("timeStamp", String.valueOf(System.currentTimeMillis()))
                .params("type", String.valueOf(type))
                .params("longitude", String.valueOf(longitude))
                .params("latitude", String.valueOf(latitude))
                .execute(callBack);
    }
}
