/*
 * Contract for sending one data string, answered with a raw String.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface OpenLockModel {
    public void openDoorSuccess(String data, CallBack<String> back);
}
