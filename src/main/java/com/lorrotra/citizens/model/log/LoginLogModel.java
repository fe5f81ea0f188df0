/*
 * Contract for reporting a login event; the server's reply arrives as a String through the
 * callback.
 */
package com.lorrotra.citizens.model.log;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface LoginLogModel {

    void loginLog(CallBack<String> callBack);

}
