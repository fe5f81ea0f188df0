/*
 * Declares a callback-based lookup of one password entry by manageId and lockMode.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface SmartGuardPasswordDetailModel {

    void getSmartGuardPasswordDetail(int manageId, int lockMode, CallBack<SmartGuardPasswordDetailBean> callback);
}
