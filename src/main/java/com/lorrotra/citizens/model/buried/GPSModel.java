/*
 * Declares the request for reporting one GPS position with a callback.
 */
package com.lorrotra.citizens.model.buried;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface GPSModel {

    void gpsLocationRecord(int type, double longitude, double latitude, CallBack<String> callBack);

}
