/*
 * Declares a callback-based request for the list of smart guards.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

import java.util.List;

public interface SmartGuardModel {
    void getRkeList(CallBack<List<SmartGuardBean>> callBack);
}
