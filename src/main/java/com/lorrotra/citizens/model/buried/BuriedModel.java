/*
 * Declares the request for sending one tracking record with a callback.
 */
package com.lorrotra.citizens.model.buried;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface BuriedModel {

    void dataRecord(String MA, int action, CallBack<String> callBack);

}
